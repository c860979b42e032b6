/*
 * Serializable holder pairing an activity code with a sort number and text content; ActivityMgrApi
 * saves, updates and reads one per activity code.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

/**
 * 
 * 伦客用户类型
 *
 */
public class Rule_TJPMHJ_LunkInfo implements Serializable {

	private String activityCode;
	private Integer sortNum;
	private String lunkContent;
	
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
	public String getLunkContent() {
		return lunkContent;
	}
	public void setLunkContent(String lunkContent) {
		this.lunkContent = lunkContent;
	}

	
}
