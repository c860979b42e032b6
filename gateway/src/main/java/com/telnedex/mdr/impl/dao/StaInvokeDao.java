package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.StaInvoke;

public interface StaInvokeDao extends BaseDaoApi<StaInvoke>{

}
