package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.StaRuntime;

public interface StaRuntimeDao extends BaseDaoApi<StaRuntime>{

}
