/*
 * Collects eighteen String fields, each with a plain getter and setter and no parsing or checks.
 * The object can be filled in any order and only partly, with unset fields left null. Dates,
 * counts and codes are all kept as text, so any caller that needs a number or a date must convert
 * the value itself.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResVehicleInfo implements Serializable {

	private String licenseNo;
	private String frameNo;
	private String engineNo;
	private String carOwner;
	/**
	 * Kept as text in whatever date layout the sender uses; nothing here parses or checks it.
	 */
	private String enrollDate;
	private String modelName;
	/**
	 * startDateBI and startDateCI are two separate start-date strings; setting one leaves the
	 * other untouched and possibly null.
	 */
	private String startDateBI;
	private String startDateCI;
	/**
	 * identifyNo and identifyType are set separately, so nothing keeps the type consistent with
	 * the number.
	 */
	private String identifyNo;
	private String certificateDate;
	private String industryModelCode;
	private String identifyType;
	/**
	 * Despite the is prefix this is a String, not a boolean, so any text can be stored, and the
	 * getter is named getIsPrintModelAlias rather than isPrintModelAlias.
	 */
	private String isPrintModelAlias;
	private String replacement;
	private String carType2;
	private String carType3;
	/**
	 * A count held as text; a caller must parse it, and Integer.parseInt throws on a null or
	 * non-numeric value.
	 */
	private String seatCount;
	private String vehicleClassCode;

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

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getEnrollDate() {
		return enrollDate;
	}

	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getStartDateBI() {
		return startDateBI;
	}

	public void setStartDateBI(String startDateBI) {
		this.startDateBI = startDateBI;
	}

	public String getStartDateCI() {
		return startDateCI;
	}

	public void setStartDateCI(String startDateCI) {
		this.startDateCI = startDateCI;
	}

	public String getIdentifyNo() {
		return identifyNo;
	}

	public void setIdentifyNo(String identifyNo) {
		this.identifyNo = identifyNo;
	}

	public String getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(String certificateDate) {
		this.certificateDate = certificateDate;
	}

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public void setIndustryModelCode(String industryModelCode) {
		this.industryModelCode = industryModelCode;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getIsPrintModelAlias() {
		return isPrintModelAlias;
	}

	public void setIsPrintModelAlias(String isPrintModelAlias) {
		this.isPrintModelAlias = isPrintModelAlias;
	}

	public String getReplacement() {
		return replacement;
	}

	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}

	public String getCarType2() {
		return carType2;
	}

	public void setCarType2(String carType2) {
		this.carType2 = carType2;
	}

	public String getCarType3() {
		return carType3;
	}

	public void setCarType3(String carType3) {
		this.carType3 = carType3;
	}

	public String getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(String seatCount) {
		this.seatCount = seatCount;
	}

	public String getVehicleClassCode() {
		return vehicleClassCode;
	}

	public void setVehicleClassCode(String vehicleClassCode) {
		this.vehicleClassCode = vehicleClassCode;
	}

}
