/*
 * Data-access contract for LogRuntime records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogRuntime;

public interface LogRuntimeDao extends BaseDaoApi<LogRuntime>{

}
