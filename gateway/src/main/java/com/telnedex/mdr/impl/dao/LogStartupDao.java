/*
 * Data-access contract for LogStartup records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogStartup;

public interface LogStartupDao extends BaseDaoApi<LogStartup>{

}
