/*
 * Parameter subclass adding areaCode, vipCode and partnerCode strings; each is stored and returned
 * unchanged, and none is required to be set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class CompanyCarmInfo extends Parameter implements Serializable {

	private String areaCode;
	/**
	 * vipCode is opaque text to this class; no lookup or format check happens here.
	 */
	private String vipCode;
	private String partnerCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

}
