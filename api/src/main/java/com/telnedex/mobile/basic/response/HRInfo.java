/*
 * Carries a salesperson's organisation and rank attributes as serializable string fields, each
 * exposed through a plain getter and setter with no validation or defaulting.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class HRInfo implements Serializable{

	/**
	 * 管理机构
	 */
	private String comCode;
	/**
	 * 类型：员工或代理人
	 */
	private String personType;
	/**
	 * 归属部门
	 */
	private String dutyId;
	/**
	 * 销售人员状态
	 */
	private String hrStatus;
	
	/**
	 * 团长标志
	 */
	private String teamDirector;
	
	/**
	 * 职级
	 */
	private String positionCode;
	
	/**
	 * 头衔
	 */
	private String jobTitle;

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	/**
	 * Person type, status and the various codes are free strings; this class enforces no allowed
	 * values, so any check against expected codes has to be made by the code that reads them.
	 */
	public String getPersonType() {
		return personType;
	}

	public void setPersonType(String personType) {
		this.personType = personType;
	}

	public String getDutyId() {
		return dutyId;
	}

	public void setDutyId(String dutyId) {
		this.dutyId = dutyId;
	}

	public String getHrStatus() {
		return hrStatus;
	}

	public void setHrStatus(String hrStatus) {
		this.hrStatus = hrStatus;
	}

	/**
	 * The team director flag is a String, not a boolean, so it is null until set.
	 */
	public String getTeamDirector() {
		return teamDirector;
	}

	public void setTeamDirector(String teamDirector) {
		this.teamDirector = teamDirector;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	
}
