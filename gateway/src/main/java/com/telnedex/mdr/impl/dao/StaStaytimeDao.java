package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.StaStaytime;

public interface StaStaytimeDao extends BaseDaoApi<StaStaytime>{

}
