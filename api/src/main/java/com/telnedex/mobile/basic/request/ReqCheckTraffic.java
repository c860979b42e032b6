/*
 * Carries the inputs of a compulsory traffic insurance quote lookup as Strings on the Parameter
 * base: licence number, frame number, source system, issuing city and VIP marker. Each has a
 * getter and a setter, and none is validated.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 获取交强险报价结果
 */

public class ReqCheckTraffic  extends Parameter implements Serializable {

	/**
	 * licenseNo and frameNo are independent, and nothing here requires either one to be set.
	 */
	private String licenseNo;

	private String frameNo;

	private String sourceCode;	//系统来源

	private String cityCode; //出单城市

	private String vipCode; //车险VIP标识

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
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
