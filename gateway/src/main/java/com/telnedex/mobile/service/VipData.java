/*
 * Holds one record of the list that PaymentService.getSumViewData returns: vehicle identifiers,
 * order, partner, area and user references, a finish time and premium amounts. All of them go
 * through plain getters and setters with no logic.
 */
package com.telnedex.mobile.service;

import java.util.Date;

/**
 * Unlike the summary classes it extends nothing. With no equals or hashCode, two instances holding
 * the same order number stay distinct in sets and maps.
 */
public class VipData
{
	private String licno;
	private String vipCode;//会员号
	private String quotaNo;//额度号
	/**
	 * The getter returns the stored mutable Date itself, so a caller who changes it also changes
	 * this record.
	 */
	private Date finish_date;//完成时间
	
	/**
	 * Every price and premium is a boxed Double set from outside; nothing here computes sumPremium
	 * from biPremium and ciPremium.
	 */
	private Double purchasePrice;
	
	private Double ciPremium;//交强
	private Double biPremium;//商业(折扣后)
	private Double sumPremium;//车船+商业
	//纯保费
	private Double pureBiPremium;//商业
	private Double pureCiPremium;//交强
	
	//险别
	private String insuranceFlag;
	
	private String orderNo;//订单号
	
	private String partnerCode;	//合作伙伴代码
	
	private String areaCode;
	
	private String frameno;
	
	private String engineno;
	private String userId;//下单人信息
	
	public Date getFinish_date() {
		return finish_date;
	}
	public void setFinish_date(Date finish_date) {
		this.finish_date = finish_date;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getQuotaNo() {
		return quotaNo;
	}
	public void setQuotaNo(String quotaNo) {
		this.quotaNo = quotaNo;
	}
	public String getVipCode() {
		return vipCode;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getPartnerCode() {
		return partnerCode;
	}
	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	public String getLicno() {
		return licno;
	}
	public void setLicno(String licno) {
		this.licno = licno;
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
	public Double getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(Double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public String getInsuranceFlag() {
		return insuranceFlag;
	}
	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}
	public Double getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}
	public Double getBiPremium() {
		return biPremium;
	}
	public void setBiPremium(Double biPremium) {
		this.biPremium = biPremium;
	}
	public Double getCiPremium() {
		return ciPremium;
	}
	public void setCiPremium(Double ciPremium) {
		this.ciPremium = ciPremium;
	}
	public Double getPureBiPremium() {
		return pureBiPremium;
	}
	public void setPureBiPremium(Double pureBiPremium) {
		this.pureBiPremium = pureBiPremium;
	}
	public Double getPureCiPremium() {
		return pureCiPremium;
	}
	public void setPureCiPremium(Double pureCiPremium) {
		this.pureCiPremium = pureCiPremium;
	}
}
