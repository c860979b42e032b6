/*
 * Holds one quote-list entry as private fields with getters and setters, mixing boxed numbers,
 * text values and a nested list of KindList items. Accessors do no conversion or checks, and every
 * field is null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：报价单列表
 */

public class QuoteOrderList implements Serializable {
	public String getOverTimeFlag() {
		return overTimeFlag;
	}

	public void setOverTimeFlag(String overTimeFlag) {
		this.overTimeFlag = overTimeFlag;
	}

	public Integer getLastTime() {
		return lastTime;
	}

	public void setLastTime(Integer lastTime) {
		this.lastTime = lastTime;
	}

	private String overTimeFlag;
	/**
	 * lastTime is a boxed Integer, so unboxing it to int while unset throws NullPointerException.
	 */
	private Integer lastTime;
	private String quoteNo;
	private String partnerCode;
	/**
	 * Total premium and commission are Double, while the BI and CI premium parts below are String,
	 * so combining them needs parsing and null checks. Nothing here keeps the parts consistent
	 * with sumPremium.
	 */
	private Double sumPremium;
	private Double sumCommission;
	private String state;
	private String updateTime;
	private String orderNo;
	private String orderStatus;
	private String partnerName;
	private String sumPremiumBI;
	private String sumPremiumCI;
	private String carShipTax;
	
	/**
	 * The setter keeps the caller's list reference and the getter hands it back unchanged, so
	 * changes made through either side show up in this object.
	 */
	private List<KindList> kindList;
	
	private String assistQuote;
	
	/**
	 * interestFlag and interestStatus are independent text fields; setting one does not change the
	 * other.
	 */
	private String interestFlag;
	private String interestStatus;
	
	
	public String getInterestFlag() {
		return interestFlag;
	}
	public void setInterestFlag(String interestFlag) {
		this.interestFlag = interestFlag;
	}
	public String getInterestStatus() {
		return interestStatus;
	}
	public void setInterestStatus(String interestStatus) {
		this.interestStatus = interestStatus;
	}
	public String getAssistQuote() {
		return assistQuote;
	}
	public void setAssistQuote(String assistQuote) {
		this.assistQuote = assistQuote;
	}
	/**
	 * Returns the stored list itself, possibly null, not a copy.
	 */
	public List<KindList> getKindList() {
		return kindList;
	}
	public void setKindList(List<KindList> kindList) {
		this.kindList = kindList;
	}
	public String getCarShipTax() {
		return carShipTax;
	}
	public void setCarShipTax(String carShipTax) {
		this.carShipTax = carShipTax;
	}
	public String getSumPremiumBI() {
		return sumPremiumBI;
	}
	public void setSumPremiumBI(String sumPremiumBI) {
		this.sumPremiumBI = sumPremiumBI;
	}
	public String getSumPremiumCI() {
		return sumPremiumCI;
	}
	public void setSumPremiumCI(String sumPremiumCI) {
		this.sumPremiumCI = sumPremiumCI;
	}
	public String getPartnerName() {
		return partnerName;
	}
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getQuoteNo() {
		return quoteNo;
	}
	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}
	public String getPartnerCode() {
		return partnerCode;
	}
	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	/**
	 * Returning Double rather than double lets an unset premium come back as null.
	 */
	public Double getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}
	public Double getSumCommission() {
		return sumCommission;
	}
	public void setSumCommission(Double sumCommission) {
		this.sumCommission = sumCommission;
	}
	
	
	
}
