/*
 * Data-access contract for LogEvent records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogEvent;

public interface LogEventDao extends BaseDaoApi<LogEvent>{

}
