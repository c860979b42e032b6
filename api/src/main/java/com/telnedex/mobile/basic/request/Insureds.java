/*
 * Serializable holder of twelve strings describing an insured party: flag, name, mobile, identity
 * type and number, a free-text address, and three code-and-name pairs for province, city and
 * district. Each accessor stores or returns its field unchanged, so a null or empty value stays as
 * given.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class Insureds implements Serializable {

	private String insuredFlag;
	private String insuredName;
	/**
	 * mobile and identifyNumber keep the caller's exact text; no trimming or format checks apply.
	 */
	private String mobile;
	private String identifyNumber;
	private String identifyType;
	/**
	 * address is separate from the region fields below; nothing joins them or checks them against
	 * each other.
	 */
	private String address;
	/**
	 * Each region keeps its name and code in two fields; setting provinceCode, for example, leaves
	 * provinceName as it was, so the pair can disagree.
	 */
	private String provinceName;
	private String provinceCode;
	private String cityName;
	private String cityCode;
	private String districtName;
	private String districtCode;

	public String getInsuredFlag() {
		return insuredFlag;
	}

	public void setInsuredFlag(String insuredFlag) {
		this.insuredFlag = insuredFlag;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

}
