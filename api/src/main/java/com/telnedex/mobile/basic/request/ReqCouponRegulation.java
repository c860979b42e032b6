/*
 * Holds the inputs of a coupon lookup as plain strings on a Parameter subtype. The accessors only
 * store and return values, with no checking, trimming or defaults, so every field is null until it
 * is set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * @ClassName: ReqCouponRegulation
 * @Description: 获取优惠券信息
 */
public class ReqCouponRegulation extends Parameter implements Serializable {

	/**
	 *险类
	 */
	private String riskCode;
	
	/**
	 *合作渠道
	 */
	private String partnerCode;
	
	/**
	 *试驾优惠标志
	 */
	private String firstFlag;
	
	/**
	 *地区标识
	 */
	private String areaCode;
	
	/**
	 *客户级别
	 */
	private String userLevel;
	
	/**
	 *车辆总数
	 */
	private String totalQuantity;
	
	/**
	 *总保费
	 */
	private String totalPremium;
	
	/**
	 *本次保单保费
	 */
	private String thisPremium;
	
	/**
	 *离响应时间天数
	 */
	private String registDays;
	
	/**
	 *触发环节
	 */
	private String triggerLink;

	public String getTriggerLink() {
		return triggerLink;
	}
	
	public void setTriggerLink(String triggerLink) {
		this.triggerLink = triggerLink;
	}
	
	public String getRiskCode() {
		return riskCode;
	}
    
	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
	public String getPartnerCode() {
		return partnerCode;
	}
	
	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getFirstFlag() {
		return firstFlag;
	}
    
	public void setFirstFlag(String firstFlag) {
		this.firstFlag = firstFlag;
	}
	
	public String getUserLevel() {
		return userLevel;
	}
    
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	
	/**
	 * Counts and money such as totalQuantity, totalPremium and thisPremium are Strings, so any
	 * caller that computes with them must parse them first. For example, "3" and "1200.50" parse
	 * to 3 and 1200.5, while null or "" makes Integer.parseInt or Double.parseDouble throw.
	 */
	public String getTotalQuantity() {
		return totalQuantity;
	}
    
	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	
	public String getTotalPremium() {
		return totalPremium;
	}
    
	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}
	
	public String getThisPremium() {
		return thisPremium;
	}
    
	public void setThisPremium(String thisPremium) {
		this.thisPremium = thisPremium;
	}
	
	/**
	 * registDays is likewise a String day count, so comparing it with a number needs parsing
	 * first, and comparing it as text puts "10" before "9".
	 */
	public String getRegistDays() {
		return registDays;
	}
    
	public void setRegistDays(String registDays) {
		this.registDays = registDays;
	}
}
