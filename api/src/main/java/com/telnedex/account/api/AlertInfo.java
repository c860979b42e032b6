/*
 * Serializable carrier for alert data: account, car owner, time, message, type and id, plus one
 * value for Android and one for iOS.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class AlertInfo implements Serializable {
	
	/**
	 * Fields are public as well as having getters and setters, so code can assign them directly
	 * and bypass the setters.
	 */
	public String account ; //用户ID
    public String carowner ;
	/**
	 * alerttime is text, not a Date, so its format is whatever the code that fills it writes.
	 */
	public String alerttime ;  
	public String message ; 
	public String alerttype ;//违章类型
    public String alertID;
    /**
     * Held as a boxed Long while ios_str is a String, so the two platform values are not
     * interchangeable and this one may be null.
     */
    public Long andriod_str;//android 类型
    public String ios_str;//ios类型

  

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

	public String getAlertID() {
		return alertID;
	}

	public void setAlertID(String alertID) {
		this.alertID = alertID;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCarowner() {
		return carowner;
	}

	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}

	public String getAlerttime() {
		return alerttime;
	}

	public void setAlerttime(String alerttime) {
		this.alerttime = alerttime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
