/*
 * Parameter subclass holding ten strings about a vehicle and its owner, among them licno, frameno,
 * engineno, identifyNo and mobile. All accessors pass values through unchanged, so identifiers,
 * dates and phone numbers arrive in whatever form the caller supplied.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqSaveVehicle extends Parameter implements Serializable {

	private String licno;
	private String carowner;
	private String frameno;
	private String engineno;
	/**
	 * enrolldate and usedate are strings, not date types, so no format or ordering between them is
	 * enforced.
	 */
	private String enrolldate;
	private String model_name;
	private String areaCode;
	/**
	 * identifyNo and mobile keep the caller's exact text, including any spaces or separators.
	 */
	private String identifyNo;
	private String mobile;
	private String usedate;

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getCarowner() {
		return carowner;
	}

	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}

	public String getFrameno() {
		return frameno;
	}

	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getEnrolldate() {
		return enrolldate;
	}

	public void setEnrolldate(String enrolldate) {
		this.enrolldate = enrolldate;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getIdentifyNo() {
		return identifyNo;
	}

	public void setIdentifyNo(String identifyNo) {
		this.identifyNo = identifyNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUsedate() {
		return usedate;
	}

	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}

}
