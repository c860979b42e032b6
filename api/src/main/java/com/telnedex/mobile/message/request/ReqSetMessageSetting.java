/*
 * Pairs a type string with a Boolean is_push, each set on its own.
 */
package com.telnedex.mobile.message.request;

import java.io.Serializable;

public class ReqSetMessageSetting implements Serializable {

	private String type;
	/**
	 * Boxed, so it has three states: true, false, and null when never set.
	 */
	private Boolean is_push;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIs_push() {
		return is_push;
	}

	public void setIs_push(Boolean is_push) {
		this.is_push = is_push;
	}

}
