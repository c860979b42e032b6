/*
 * Serializable bean holding a single partner code string, null until set and assigned without
 * checks.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class Proportion implements Serializable {

	private String partnerCode;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

}
