/*
 * Serializable pair of vipCode and vipName that does not extend the gateway Parameter type; both
 * fields start null.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqVipCode implements Serializable {

	private String vipCode;
	private String vipName;

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

}
