/*
 * Person details for an insured party: flag, type, name, mobile, sex, birthday, identity data,
 * address, and province, city and district as name and code pairs. Every field is a nullable
 * string with a plain setter and getter, so nothing keeps related values consistent.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Insured implements Serializable {

	/**
	 * insuredFlag is a plain string; any value is accepted.
	 */
	private String insuredFlag;
	private String mobile;
	private String insuredName;
	private String identifyType;
	/**
	 * identifyNo and identifyNumber are two separate fields with their own accessors; setting one
	 * leaves the other unchanged, so readers must use the one the sender fills.
	 */
	private String identifyNo;
	/**
	 * Free-text address, stored apart from the region fields.
	 */
	private String address;
	/**
	 * identity is a third independent string beside identifyType and identifyNo.
	 */
	private String identity;
	private String sex;
	/**
	 * birthDay is kept as an unparsed string; any date format the sender uses passes through
	 * untouched.
	 */
	private String birthDay;
	private String insuredType;
	private String identifyNumber;
	/**
	 * Each region comes as a name and a code in separate fields, e.g. setting provinceCode does
	 * not change provinceName.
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getIdentifyNo() {
		return identifyNo;
	}

	public void setIdentifyNo(String identifyNo) {
		this.identifyNo = identifyNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getInsuredType() {
		return insuredType;
	}

	public void setInsuredType(String insuredType) {
		this.insuredType = insuredType;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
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
