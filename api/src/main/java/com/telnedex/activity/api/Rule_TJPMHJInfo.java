/*
 * Serializable holder for an activity's Rule_TJPMHJ settings, with counts as boxed Integers that
 * stay null until set. ActivityMgrApi saves, updates and reads it as a single object per activity
 * code, reading through getruRule_TJPMHJ.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class Rule_TJPMHJInfo implements Serializable {

	private String activityCode;
	private Integer partnerNum;
	private Integer weekNum;
	private Integer sortNum;
	/**
	 * The region fields use the same names and String types as in RuleBasicsInfo.
	 */
	private String proviceCode;
	private String noCityCode;
	
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public Integer getPartnerNum() {
		return partnerNum;
	}
	public void setPartnerNum(Integer partnerNum) {
		this.partnerNum = partnerNum;
	}
	public Integer getWeekNum() {
		return weekNum;
	}
	public void setWeekNum(Integer weekNum) {
		this.weekNum = weekNum;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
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
	
	
}
