/*
 * Spring repository bean for LogUserLocation. All its behaviour is inherited from BaseDao, and
 * public calls join the caller's transaction or open one.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDao;
import com.telnedex.mdr.model.LogUserLocation;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.REQUIRED)
public class LogUserLocationDaoImpl extends BaseDao<LogUserLocation> implements LogUserLocationDao{

}
