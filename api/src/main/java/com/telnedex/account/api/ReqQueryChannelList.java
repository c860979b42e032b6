/*
 * Serializable filter bean for a channel list query: a creation time range plus tenant, area and
 * partner codes, all strings.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ReqQueryChannelList implements Serializable {

	/**
	 * The range bounds are plain strings; nothing here checks their format or that startCreate
	 * comes before endCreate, and either may be null when left unset by the caller.
	 */
	private String endCreate;
	private String startCreate;
	private String tenantCode;
	private String areaCode;
	private String partnerCode;

	public String getEndCreate() {
		return endCreate;
	}

	public void setEndCreate(String endCreate) {
		this.endCreate = endCreate;
	}

	public String getStartCreate() {
		return startCreate;
	}

	public void setStartCreate(String startCreate) {
		this.startCreate = startCreate;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

}
