/*
 * Serializable pair of an insurer code and an end date, the date kept as a String, so no date
 * parsing or range check happens here.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ReinsureInfo implements Serializable {

	private String insurerCode;
	private String endDate;

	public String getInsurerCode() {
		return insurerCode;
	}

	public void setInsurerCode(String insurerCode) {
		this.insurerCode = insurerCode;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
