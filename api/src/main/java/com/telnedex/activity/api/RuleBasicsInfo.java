/*
 * Serializable data holder for an activity's basic rule settings, passed to saveRuleBasics and
 * updRuleBasics and returned by both getRuleBasics overloads in ActivityMgrApi. It has only
 * private fields with plain getters and setters and no validation or defaults, so every field
 * starts as null.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class RuleBasicsInfo implements Serializable {

	private String activityCode;
	private Integer orderNum;
	/**
	 * Spelled proviceCode, the same as in Rule_TJPMHJInfo; the accessor names follow that
	 * spelling.
	 */
	private String proviceCode;
	private String noCityCode;
	private String pattern;
	/**
	 * Stored as a String, whereas minAmount and maxAmount are Integer; nothing here converts
	 * between them.
	 */
	private String fixAmount;
	private Integer minAmount;
	private Integer maxAmount;
	private String allowUse;
	
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public Integer getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	public String getProviceCode() {
		return proviceCode;
	}
	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}
	public String getNoCityCode() {
		return noCityCode;
	}
	public void setNoCityCode(String noCityCode) {
		this.noCityCode = noCityCode;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getFixAmount() {
		return fixAmount;
	}
	public void setFixAmount(String fixAmount) {
		this.fixAmount = fixAmount;
	}
	public Integer getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(Integer minAmount) {
		this.minAmount = minAmount;
	}
	public Integer getMaxAmount() {
		return maxAmount;
	}
	public void setMaxAmount(Integer maxAmount) {
		this.maxAmount = maxAmount;
	}
	
	

	public String getAllowUse() {
		return allowUse;
	}

	public void setAllowUse(String allowUse) {
		this.allowUse = allowUse;
	}

}
