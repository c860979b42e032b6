/*
 * Serializable bean, not a Parameter subtype, that holds a start date, an end date and reconNo as
 * plain strings. These are assigned without any format or ordering checks and are null until set.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqCheckData implements Serializable {

	private String startDate;
	private String endDate;
	private String reconNo;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getReconNo() {
		return reconNo;
	}

	public void setReconNo(String reconNo) {
		this.reconNo = reconNo;
	}

}
