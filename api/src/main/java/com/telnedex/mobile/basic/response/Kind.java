/*
 * Groups a projectCode and projectName with kindDetailList.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Kind implements Serializable {

	private String projectCode;
	private String projectName;
	/**
	 * kindDetailList is a single String, not a collection, so any list held inside it must be
	 * parsed by the caller.
	 */
	private String kindDetailList;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getKindDetailList() {
		return kindDetailList;
	}

	public void setKindDetailList(String kindDetailList) {
		this.kindDetailList = kindDetailList;
	}

}
