/*
 * Serializable bean of an account, an appID, an appname and an Integer bagage.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class MessageDto implements Serializable {

	private String account;
	private String appID;
	private String appname;
	/**
	 * A boxed Integer, so an unset value reads null; unboxing it for arithmetic throws
	 * NullPointerException, so check for null first.
	 */
	private Integer bagage;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public Integer getBagage() {
		return bagage;
	}

	public void setBagage(Integer bagage) {
		this.bagage = bagage;
	}

}
