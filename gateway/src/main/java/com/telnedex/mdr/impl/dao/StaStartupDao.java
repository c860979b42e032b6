package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.StaStartup;

public interface StaStartupDao extends BaseDaoApi<StaStartup>{

}
