/*
 * Serializable view of one insurance order, bundling order, policy, product and partner
 * identifiers with premium totals, dates, location names, a fee record, the cars and insured
 * persons, and an item address typed from the request package. Every value passes through plain
 * accessors with no checks or derived fields, so each total and date is exactly what the producer
 * set.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CCICItemAddressDto;

import java.io.Serializable;
import java.util.List;

public class ResAccidentItem implements Serializable {

	private String userId;
	/**
	 * Double, not double: an unset sum stays null, so unboxing it in arithmetic throws
	 * NullPointerException until it is set.
	 */
	private Double sumPremium;
	private String partnerCode;
	private String cityCode;
	private String orderStatus;
	/**
	 * Single nested FeeRecord object; null when the producer sets none.
	 */
	private FeeRecord feeRecord;
	/**
	 * Dates (endDate, finishDate, orderDate, startDate, inputDate) are Strings, so no format is
	 * enforced, and comparing them as text orders them correctly only if all share one year-first,
	 * zero-padded layout.
	 */
	private String endDate;
	/**
	 * Flag kept as a String; the class gives it no fixed set of values.
	 */
	private String premiumTaxFlag;
	/**
	 * Pure premium sum sits beside sumPremium as a separate value; neither is derived from the
	 * other here.
	 */
	private Double sumPurePremium;
	private String finishDate;
	private String orderDate;
	private String productCode;
	private String agencyCode;
	private String riskCode;
	/**
	 * Both lists are held by reference: a caller that changes the list returned by getCarList or
	 * getInsuredList changes this object's contents too.
	 */
	private List<Car> carList;
	/**
	 * The three expense values are Strings while the premiums are Doubles, so arithmetic across
	 * them needs a parse first.
	 */
	private String ruleExpense;
	private String recommendExpense;
	private String recommendUpperExpense;
	/**
	 * Integer wrapper; null when unset, and not computed from insuredList or carList.
	 */
	private Integer sumQuantity;
	private List<Insured> insuredList;
	/**
	 * Address type comes from the request package, so a change there changes this response's
	 * shape.
	 */
	private CCICItemAddressDto itemAddress;
	/**
	 * areaName, cityName and provinceName sit beside cityCode; nothing here keeps the names and
	 * the code consistent.
	 */
	private String areaName;
	private String cityName;
	private String provinceName;
	private String productName;
	/**
	 * Policy number and order number are separate identifiers; either may be null independently.
	 */
	private String policyNo;
	/**
	 * Double like the premium sums, with the same null-when-unset rule.
	 */
	private Double sumAmount;
	/**
	 * startHour is held apart from startDate, both as Strings, so a full start moment needs both.
	 */
	private String startHour;
	private String startDate;
	private String inputDate;
	private String orderNo;
	private String riskName;
	/**
	 * Partner name and URL repeat the Partner fields inline rather than nesting a Partner object.
	 */
	private String partnerName;
	private String partnerUrl;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public FeeRecord getFeeRecord() {
		return feeRecord;
	}

	public void setFeeRecord(FeeRecord feeRecord) {
		this.feeRecord = feeRecord;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPremiumTaxFlag() {
		return premiumTaxFlag;
	}

	public void setPremiumTaxFlag(String premiumTaxFlag) {
		this.premiumTaxFlag = premiumTaxFlag;
	}

	public Double getSumPurePremium() {
		return sumPurePremium;
	}

	public void setSumPurePremium(Double sumPurePremium) {
		this.sumPurePremium = sumPurePremium;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public List<Car> getCarList() {
		return carList;
	}

	public void setCarList(List<Car> carList) {
		this.carList = carList;
	}

	public String getRuleExpense() {
		return ruleExpense;
	}

	public void setRuleExpense(String ruleExpense) {
		this.ruleExpense = ruleExpense;
	}

	public String getRecommendExpense() {
		return recommendExpense;
	}

	public void setRecommendExpense(String recommendExpense) {
		this.recommendExpense = recommendExpense;
	}

	public String getRecommendUpperExpense() {
		return recommendUpperExpense;
	}

	public void setRecommendUpperExpense(String recommendUpperExpense) {
		this.recommendUpperExpense = recommendUpperExpense;
	}

	public Integer getSumQuantity() {
		return sumQuantity;
	}

	public void setSumQuantity(Integer sumQuantity) {
		this.sumQuantity = sumQuantity;
	}

	public List<Insured> getInsuredList() {
		return insuredList;
	}

	public void setInsuredList(List<Insured> insuredList) {
		this.insuredList = insuredList;
	}

	public CCICItemAddressDto getItemAddress() {
		return itemAddress;
	}

	public void setItemAddress(CCICItemAddressDto itemAddress) {
		this.itemAddress = itemAddress;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public Double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(Double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getPartnerUrl() {
		return partnerUrl;
	}

	public void setPartnerUrl(String partnerUrl) {
		this.partnerUrl = partnerUrl;
	}

}
