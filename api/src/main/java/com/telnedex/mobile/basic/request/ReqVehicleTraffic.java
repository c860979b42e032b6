/*
 * Holds the inputs of a vehicle traffic request as six plain text values: check number and code,
 * plate, source, city and VIP code. Values pass through the getters and setters unchanged and
 * unvalidated.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the fields, so changing them changes
 * the serialized identity of this class.
 */
public class ReqVehicleTraffic extends Parameter implements Serializable {
	private String checkNo;
	private String checkCode;
	private String licenseNo;
	private String sourceCode;
	private String cityCode;
	private String vipCode;

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
}
