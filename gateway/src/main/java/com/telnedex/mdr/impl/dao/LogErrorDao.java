/*
 * Data-access contract for LogError records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogError;

public interface LogErrorDao extends BaseDaoApi<LogError>{

}
