/*
 * Holds two counters, instCount and updCount, beside a list of channel records. Neither counter is
 * computed from tenantList, and that list field is package-private, so same-package code can reach
 * it without the accessors.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

public class ResUpOrInChannelList implements Serializable {

	private Integer instCount;
	private Integer updCount;

	List<ResQueryChannelDto> tenantList;

	public Integer getInstCount() {
		return instCount;
	}

	public void setInstCount(Integer instCount) {
		this.instCount = instCount;
	}

	public Integer getUpdCount() {
		return updCount;
	}

	public void setUpdCount(Integer updCount) {
		this.updCount = updCount;
	}

	public List<ResQueryChannelDto> getTenantList() {
		return tenantList;
	}

	public void setTenantList(List<ResQueryChannelDto> tenantList) {
		this.tenantList = tenantList;
	}

}
