/*
 * Carries an appname, an array of account strings, type, tile and message text, and an Integer
 * bagage.
 */
package com.telnedex.mobile.message.request;

import java.io.Serializable;

public class ReqSendMessage implements Serializable {

	private String appname;
	/**
	 * The array is stored and returned by reference, so writing into the returned array changes
	 * this object's accounts.
	 */
	private String[] accounts;
	private String type;
	private String tile;
	private String message;
	/**
	 * Nullable Integer; unboxing it while unset throws NullPointerException.
	 */
	private Integer bagage;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String[] getAccounts() {
		return accounts;
	}

	public void setAccounts(String[] accounts) {
		this.accounts = accounts;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTile() {
		return tile;
	}

	public void setTile(String tile) {
		this.tile = tile;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getBagage() {
		return bagage;
	}

	public void setBagage(Integer bagage) {
		this.bagage = bagage;
	}

}
