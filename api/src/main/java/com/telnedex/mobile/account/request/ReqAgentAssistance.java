/*
 * Gateway request with two strings, assistWay and cityCode, both passed through the accessors
 * unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAgentAssistance extends Parameter implements Serializable {
	
	/**
	 * Any value is accepted, because no set of allowed ways is enforced in this class.
	 */
	private String assistWay;
	
	private String cityCode;

	public String getAssistWay() {
		return assistWay;
	}

	public void setAssistWay(String assistWay) {
		this.assistWay = assistWay;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	
}
