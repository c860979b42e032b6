/*
 * Carries a staff name and four bank details (number, type, province and city), all strings with
 * no format checks.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class PerformanceDetail implements Serializable {

	private String staffName;
	/**
	 * Because bankNo is a string, a value such as "0012" keeps its leading zeros, which a numeric
	 * type would drop.
	 */
	private String bankNo;
	private String bankType;
	private String bankProvince;
	private String bankCity;

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince;
	}

	public String getBankCity() {
		return bankCity;
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

}
