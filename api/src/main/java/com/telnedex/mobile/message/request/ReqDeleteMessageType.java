/*
 * Carries one type string, stored and returned unchanged, null until set.
 */
package com.telnedex.mobile.message.request;

import java.io.Serializable;

public class ReqDeleteMessageType implements Serializable {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
