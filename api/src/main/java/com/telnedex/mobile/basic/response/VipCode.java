/*
 * Holds maxRate, vipCode and vipName, all as strings set independently.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class VipCode implements Serializable {

	/**
	 * A rate kept as text; Double.parseDouble throws on null or non-numeric content.
	 */
	private String maxRate;
	private String vipCode;
	private String vipName;

	public String getMaxRate() {
		return maxRate;
	}

	public void setMaxRate(String maxRate) {
		this.maxRate = maxRate;
	}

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
