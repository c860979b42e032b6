/*
 * Request bean extending Parameter that groups one nested VehicleInfoDto with sixteen strings. The
 * strings cover user and partner account ids, an insurer code, a policy number, an order number,
 * an owner name, a city code, three premium amounts, a status, a child channel code and two start
 * dates. Every accessor reads or assigns its field directly, so there are no defaults, no parsing
 * and no cross-field checks. Anything left unset stays null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqBodyDateReflow extends Parameter implements Serializable {

	/**
	 * The setter stores the VehicleInfoDto reference itself, so later changes made through that
	 * object are visible through this bean too, and a null reference is accepted.
	 */
	private VehicleInfoDto vehicleInfo;
	private String partnerUserAccount;
	private String appId;
	/**
	 * appId, subaoUserId, userid and partnerUserAccount are separate strings; nothing here
	 * requires them to agree or be present together.
	 */
	private String subaoUserId;
	private String userid;
	private String insurerCode;
	private String biPolicyNo;
	private String orderNo;
	private String ownerName;
	private String cityCode;
	/**
	 * Premium amounts are held as strings, so no numeric format is enforced, and any arithmetic
	 * such as adding the three premiums needs the caller to parse each one and handle null or
	 * non-numeric text.
	 */
	private String biPremium;
	private String ciPremium;
	private String vehicleTaxPremium;
	private String status;
	private String partnerChildChannelCode;
	/**
	 * Both start dates are free-form strings; no format or ordering between them is checked here.
	 */
	private String biStartDate;
	private String ciStartDate;

	public VehicleInfoDto getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(VehicleInfoDto vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public String getPartnerUserAccount() {
		return partnerUserAccount;
	}

	public void setPartnerUserAccount(String partnerUserAccount) {
		this.partnerUserAccount = partnerUserAccount;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSubaoUserId() {
		return subaoUserId;
	}

	public void setSubaoUserId(String subaoUserId) {
		this.subaoUserId = subaoUserId;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getInsurerCode() {
		return insurerCode;
	}

	public void setInsurerCode(String insurerCode) {
		this.insurerCode = insurerCode;
	}

	public String getBiPolicyNo() {
		return biPolicyNo;
	}

	public void setBiPolicyNo(String biPolicyNo) {
		this.biPolicyNo = biPolicyNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getBiPremium() {
		return biPremium;
	}

	public void setBiPremium(String biPremium) {
		this.biPremium = biPremium;
	}

	public String getCiPremium() {
		return ciPremium;
	}

	public void setCiPremium(String ciPremium) {
		this.ciPremium = ciPremium;
	}

	public String getVehicleTaxPremium() {
		return vehicleTaxPremium;
	}

	public void setVehicleTaxPremium(String vehicleTaxPremium) {
		this.vehicleTaxPremium = vehicleTaxPremium;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPartnerChildChannelCode() {
		return partnerChildChannelCode;
	}

	public void setPartnerChildChannelCode(String partnerChildChannelCode) {
		this.partnerChildChannelCode = partnerChildChannelCode;
	}

	public String getBiStartDate() {
		return biStartDate;
	}

	public void setBiStartDate(String biStartDate) {
		this.biStartDate = biStartDate;
	}

	public String getCiStartDate() {
		return ciStartDate;
	}

	public void setCiStartDate(String ciStartDate) {
		this.ciStartDate = ciStartDate;
	}

}
