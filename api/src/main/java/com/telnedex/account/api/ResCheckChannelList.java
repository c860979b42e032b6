/*
 * Carries a list of ReqCheckChannelDto entries under tenantExistList, the same entry type that the
 * ReqCheckChannelList request uses.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

/**
 * 接收列表
 */
public class ResCheckChannelList implements Serializable{
    
	List<ReqCheckChannelDto> tenantExistList;

	
	public List<ReqCheckChannelDto> getTenantExistList() {
		return tenantExistList;
	}

	
	public void setTenantExistList(List<ReqCheckChannelDto> tenantExistList) {
		this.tenantExistList = tenantExistList;
	}

}
