/*
 * Data-access contract for LogInvoke records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogInvoke;

public interface LogInvokeDao extends BaseDaoApi<LogInvoke>{

}
