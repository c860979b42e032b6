/*
 * Serializable bean of three string keys (vipCode, appId and areaCode), each with a plain getter
 * and setter; nothing here checks, combines or defaults them.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class CertifiDisplyConfigInfo implements Serializable {

	private String vipCode;
	private String appId;
	private String areaCode;

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
