/*
 * Wraps a code string, a message string and a SurrendRes payload as three separately set fields.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResSurrender implements Serializable {

	private String appCode;
	private String appMessage;
	/**
	 * Null until setAppData is called; nothing here ties its presence to the value of appCode.
	 */
	private SurrendRes appData;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppMessage() {
		return appMessage;
	}

	public void setAppMessage(String appMessage) {
		this.appMessage = appMessage;
	}

	public SurrendRes getAppData() {
		return appData;
	}

	public void setAppData(SurrendRes appData) {
		this.appData = appData;
	}

}
