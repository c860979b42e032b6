/*
 * Data-access contract for LogStaytime records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogStaytime;

public interface LogStaytimeDao extends BaseDaoApi<LogStaytime>{

}
