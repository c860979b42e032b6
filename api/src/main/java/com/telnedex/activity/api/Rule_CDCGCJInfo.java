/*
 * Serializable holder for one Rule_CDCGCJ entry of an activity; ActivityMgrApi saves entries one
 * at a time and returns them as a list per activity code.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class Rule_CDCGCJInfo implements Serializable {

	private String activityCode;
	private Integer orderNum;
	/**
	 * Boxed Double, so an unset proportion is null rather than 0.
	 */
	private Double proportion;
	private Integer gradeAmount;
	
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
	public Double getProportion() {
		return proportion;
	}
	public void setProportion(Double proportion) {
		this.proportion = proportion;
	}
	public Integer getGradeAmount() {
		return gradeAmount;
	}
	public void setGradeAmount(Integer gradeAmount) {
		this.gradeAmount = gradeAmount;
	}
	
}
