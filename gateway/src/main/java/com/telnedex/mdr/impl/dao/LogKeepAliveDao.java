/*
 * Data-access contract for LogKeepAlive records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogKeepAlive;

public interface LogKeepAliveDao extends BaseDaoApi<LogKeepAlive>{

}
