/*
 * Wraps a channel query result as a count plus the list of channel records. tenantCount is set on
 * its own and is not derived from tenantList.size(), so the two can differ.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

public class ResQueryChannelList implements Serializable {

	private Integer tenantCount;

	List<ResQueryChannelDto> tenantList;

	public List<ResQueryChannelDto> getTenantList() {
		return tenantList;
	}

	public void setTenantList(List<ResQueryChannelDto> tenantList) {
		this.tenantList = tenantList;
	}

	public Integer getTenantCount() {
		return tenantCount;
	}

	public void setTenantCount(Integer tenantCount) {
		this.tenantCount = tenantCount;
	}
	

}
