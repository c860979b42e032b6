/*
 * Request identifying a vehicle by licenseNo together with source, vipCode, owner and area codes,
 * built on the gateway Parameter type; every field is a nullable string set through its own
 * setter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqVehicleInfo extends Parameter implements Serializable {

	private String licenseNo;
	private String sourceCode;
	private String vipCode;
	/**
	 * Stored exactly as given; no trimming or format check happens here.
	 */
	private String carOwner;
	private String areaCode;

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

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
