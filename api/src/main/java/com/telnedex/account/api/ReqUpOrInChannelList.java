/*
 * Wraps a list of ResQueryChannelDto entries. tenantList has package access, so code in this
 * package can reach it without the accessors.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

/**
 * 接收列表
 */
public class ReqUpOrInChannelList implements Serializable{
    
	List<ResQueryChannelDto> tenantList;

	public List<ResQueryChannelDto> getTenantList() {
		return tenantList;
	}

	public void setTenantList(List<ResQueryChannelDto> tenantList) {
		this.tenantList = tenantList;
	}

	

}
