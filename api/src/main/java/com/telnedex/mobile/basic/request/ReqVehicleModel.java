/*
 * Request bundling many vehicle, partner, business and start-time fields on top of the gateway
 * Parameter type. Each field is independent: setters store values without checks and getters
 * return them unchanged, so any mix of fields may be null. All values are strings except
 * seatCount, which is a boxed Double.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqVehicleModel extends Parameter implements Serializable {

	/**
	 * licenseNo, frameNo and engineNo are three separate strings; nothing here checks that they
	 * refer to the same vehicle.
	 */
	private String licenseNo;
	private String sourceCode;
	private String frameNo;
	private String vipCode;
	private String partnerCode;
	private String businessType;
	private String userIdentify;
	private String salesCode;
	private String businessNo;
	/**
	 * Accessor names follow the field's capital ID, getAppID and setAppID, so name-based mapping
	 * sees the property through those methods.
	 */
	private String appID;
	private String cityCode;
	private String modelName;
	private String businessSource;
	private String checkNo;
	private String industryModelCode;
	private String replacement;
	/**
	 * startDate and startHour are kept as two separate strings with no parsing, so their format is
	 * whatever the caller supplies.
	 */
	private String startDate;
	/**
	 * carType2 and carType3 are independent strings; setting one does not affect the other.
	 */
	private String carType2;
	private String carType3;
	private String startHour;
	/**
	 * Only non-string field: a boxed Double, so null means no value and unboxing an unset
	 * seatCount into a double throws NullPointerException.
	 */
	private Double seatCount;
	private String vehicleClassCode;
	private String carOwner;
	private String engineNo;
	/**
	 * Date kept as an unparsed string, like startDate.
	 */
	private String enrollDate;

	public String getLicenseNo() {
		return licenseNo;
	}

	/**
	 * Setters across this class only assign; they never validate, trim or convert their input.
	 */
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getUserIdentify() {
		return userIdentify;
	}

	public void setUserIdentify(String userIdentify) {
		this.userIdentify = userIdentify;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * Returns the stored reference unchanged; null when setAppID was never called.
	 */
	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getBusinessSource() {
		return businessSource;
	}

	public void setBusinessSource(String businessSource) {
		this.businessSource = businessSource;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public void setIndustryModelCode(String industryModelCode) {
		this.industryModelCode = industryModelCode;
	}

	public String getReplacement() {
		return replacement;
	}

	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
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

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public Double getSeatCount() {
		return seatCount;
	}

	/**
	 * Accepts any Double, including fractional, zero or negative values, since no range check is
	 * made.
	 */
	public void setSeatCount(Double seatCount) {
		this.seatCount = seatCount;
	}

	public String getVehicleClassCode() {
		return vehicleClassCode;
	}

	public void setVehicleClassCode(String vehicleClassCode) {
		this.vehicleClassCode = vehicleClassCode;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getEnrollDate() {
		return enrollDate;
	}

	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}

}
