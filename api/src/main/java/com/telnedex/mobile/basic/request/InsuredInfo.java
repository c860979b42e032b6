/*
 * Serializable holder of eight strings about an insured person and driver: insuredFlag,
 * insuredNature, identity type and number, sex, driverAge, acceptLicenseDate and insuredName. All
 * values pass through the accessors unchanged and may be null.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class InsuredInfo implements Serializable {

	private String insuredFlag;
	private String insuredNature;
	/**
	 * identifyType and identifyNumber are independent; nothing checks that a number suits its
	 * type.
	 */
	private String identifyType;
	private String identifyNumber;
	private String sex;
	/**
	 * driverAge is a string rather than a number, so any arithmetic on it needs parsing first,
	 * which fails on empty or non-numeric text.
	 */
	private String driverAge;
	/**
	 * acceptLicenseDate is free text with no date format enforced.
	 */
	private String acceptLicenseDate;
	private String insuredName;

	public String getInsuredFlag() {
		return insuredFlag;
	}

	public void setInsuredFlag(String insuredFlag) {
		this.insuredFlag = insuredFlag;
	}

	public String getInsuredNature() {
		return insuredNature;
	}

	public void setInsuredNature(String insuredNature) {
		this.insuredNature = insuredNature;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDriverAge() {
		return driverAge;
	}

	public void setDriverAge(String driverAge) {
		this.driverAge = driverAge;
	}

	public String getAcceptLicenseDate() {
		return acceptLicenseDate;
	}

	public void setAcceptLicenseDate(String acceptLicenseDate) {
		this.acceptLicenseDate = acceptLicenseDate;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

}
