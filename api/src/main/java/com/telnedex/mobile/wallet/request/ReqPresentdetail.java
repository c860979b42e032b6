/*
 * Carries the filters of a detail listing: a type, a date range and a withdraw flag, all strings
 * stored exactly as given.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqPresentdetail extends Parameter implements Serializable {

	private String type;
	/**
	 * Dates stay unparsed strings here, so their format and the order of start and end are left to
	 * whoever reads them.
	 */
	private String startDate;
	private String endDate;
	private String withdrawFlag;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public String getWithdrawFlag() {
		return withdrawFlag;
	}

	public void setWithdrawFlag(String withdrawFlag) {
		this.withdrawFlag = withdrawFlag;
	}

}
