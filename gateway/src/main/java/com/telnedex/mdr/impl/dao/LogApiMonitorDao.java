/*
 * Data-access contract for LogApiMonitor records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogApiMonitor;

public interface LogApiMonitorDao extends BaseDaoApi<LogApiMonitor>{

}
