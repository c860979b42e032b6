/*
 * Carries one order record with forty-one fields: identifiers, dates and hours, premium and tax
 * amounts, status values, and contact and staff fields. Each is a private field exposed through a
 * plain getter and setter, with no computation, no checks and no links between fields. A sum field
 * such as sumAmount therefore holds only what a caller stored, not a total the class derives.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class
 * structure. Adding, removing or retyping any field changes it and stops older serialized
 * instances from deserializing.
 */
public class MyOrderInfo implements Serializable {

	private String licenseNo;
	/**
	 * The BI and CI suffixes mark parallel fields: start dates here, and start hours and premium
	 * sums below. Each pair is set independently, and nothing keeps them in step with the
	 * unsuffixed startDate and startHour.
	 */
	private String startDateBI;
	private String startDateCI;
	private String startDate;
	private String customsID;
	private String insuredName;
	private String carOwner;
	private String vipCode;
	/**
	 * A boxed Double that is null until set; amount and sumAmount are separate fields, and neither
	 * is computed from the other.
	 */
	private Double amount;
	private String kindCode;
	private String account;
	/**
	 * Dates and hours throughout this class are plain strings, so their format is not checked and
	 * any ordering on them is textual.
	 */
	private String orderDate;
	/**
	 * The property name follows the accessor spelling getOrderStauts and setOrderStauts, so a
	 * bean-based mapper exposes it as orderStauts; it is distinct from the status field further
	 * down.
	 */
	private String orderStauts;
	private String orderid;
	private String partnerCode;
	private String partnerName;
	private String quotano;
	private String appID;
	/**
	 * sumPremium, sumPremiumBI and sumPremiumCI are independent boxed Doubles, and nothing here
	 * makes the first equal the other two added together. For example, with 300.0 and 700.0 in the
	 * suffixed fields, sumPremium still reads null unless it is set.
	 */
	private Double sumPremium;
	private Double sumPremiumBI;
	private Double sumPremiumCI;
	/**
	 * A boxed Double like the premiums; unboxing any of these when null throws
	 * NullPointerException, so callers doing arithmetic must check first.
	 */
	private Double carShipTax;
	private Double sumAmount;
	private String groupFlag;
	private String businessNo;
	/**
	 * A second status string, separate from orderStauts; the two are stored and returned
	 * independently.
	 */
	private String status;
	private String brandName;
	private String startHourBI;
	private String startHourCI;
	private String staffCode;
	private String staffPhone;
	private String userPhone;
	private String frameno;
	private String enginerno;
	/**
	 * The only Integer field; it is null until set, and its value is whatever the caller stored,
	 * not a count of anything held here.
	 */
	private Integer sumQuantity;
	private String inputDate;
	private String startHour;
	private String riskCode;
	private String riskName;
	private String policyNo;
	private String modelName;

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getCustomsID() {
		return customsID;
	}

	public void setCustomsID(String customsID) {
		this.customsID = customsID;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getKindCode() {
		return kindCode;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderStauts() {
		return orderStauts;
	}

	public void setOrderStauts(String orderStauts) {
		this.orderStauts = orderStauts;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getQuotano() {
		return quotano;
	}

	public void setQuotano(String quotano) {
		this.quotano = quotano;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public Double getSumPremiumBI() {
		return sumPremiumBI;
	}

	public void setSumPremiumBI(Double sumPremiumBI) {
		this.sumPremiumBI = sumPremiumBI;
	}

	public Double getSumPremiumCI() {
		return sumPremiumCI;
	}

	public void setSumPremiumCI(Double sumPremiumCI) {
		this.sumPremiumCI = sumPremiumCI;
	}

	public Double getCarShipTax() {
		return carShipTax;
	}

	public void setCarShipTax(Double carShipTax) {
		this.carShipTax = carShipTax;
	}

	public Double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(Double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getGroupFlag() {
		return groupFlag;
	}

	public void setGroupFlag(String groupFlag) {
		this.groupFlag = groupFlag;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getStartHourBI() {
		return startHourBI;
	}

	public void setStartHourBI(String startHourBI) {
		this.startHourBI = startHourBI;
	}

	public String getStartHourCI() {
		return startHourCI;
	}

	public void setStartHourCI(String startHourCI) {
		this.startHourCI = startHourCI;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public String getStaffPhone() {
		return staffPhone;
	}

	public void setStaffPhone(String staffPhone) {
		this.staffPhone = staffPhone;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getFrameno() {
		return frameno;
	}

	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}

	public String getEnginerno() {
		return enginerno;
	}

	public void setEnginerno(String enginerno) {
		this.enginerno = enginerno;
	}

	public Integer getSumQuantity() {
		return sumQuantity;
	}

	public void setSumQuantity(Integer sumQuantity) {
		this.sumQuantity = sumQuantity;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

}
