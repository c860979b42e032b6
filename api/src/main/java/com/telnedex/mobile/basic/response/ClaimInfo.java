/*
 * Response holding a single insurerCode string, null until setInsurerCode assigns it.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ClaimInfo implements Serializable {

	private String insurerCode;

	public String getInsurerCode() {
		return insurerCode;
	}

	public void setInsurerCode(String insurerCode) {
		this.insurerCode = insurerCode;
	}

}
