package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDao;
import com.telnedex.mdr.model.StaStaytime;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.REQUIRED)
public class StaStaytimeDaoImpl extends BaseDao<StaStaytime> implements StaStaytimeDao{

}
