/*
 * Data-access contract for LogUserLocation records; it adds nothing beyond BaseDaoApi.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDaoApi;
import com.telnedex.mdr.model.LogUserLocation;

public interface LogUserLocationDao extends BaseDaoApi<LogUserLocation>{

}
