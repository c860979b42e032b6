/*
 * Request payload for adding a reminder, built on the gateway Parameter base and Serializable. It
 * carries the reminder type, a customID, a timer and a message as strings, plus two client values.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * 新增添加提醒
 * */

public class ReqAddAlert extends Parameter implements Serializable {
	private String alerttype;
	private String customID;
	/**
	 * The timer is a plain string, and no format is checked here.
	 */
	private String timer;
	private String message;
	/**
	 * Declared public, unlike the other fields, and typed Long while ios_str is a String, so it
	 * can be set directly or through its accessors.
	 */
	public Long andriod_str;
	public String ios_str;
	
	
	public String getIos_str() {
		return ios_str;
	}

	public void setIos_str(String ios_str) {
		this.ios_str = ios_str;
	}

	public Long getAndriod_str() {
		return andriod_str;
	}

	public void setAndriod_str(Long andriod_str) {
		this.andriod_str = andriod_str;
	}

	public String getAlerttype() {
		return alerttype;
	}

	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}

	public String getCustomID() {
		return customID;
	}

	public void setCustomID(String customID) {
		this.customID = customID;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
