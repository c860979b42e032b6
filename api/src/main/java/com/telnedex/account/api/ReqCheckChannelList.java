/*
 * Wraps a list of ReqCheckChannelDto entries as a request. tenantList has package access, so code
 * in this package can also use it directly.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

/**
 * 接收列表
 */
public class ReqCheckChannelList implements Serializable{
    
	List<ReqCheckChannelDto> tenantList;

	public List<ReqCheckChannelDto> getTenantList() {
		return tenantList;
	}

	public void setTenantList(List<ReqCheckChannelDto> tenantList) {
		this.tenantList = tenantList;
	}

}
