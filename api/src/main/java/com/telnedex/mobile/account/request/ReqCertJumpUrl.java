/*
 * Parameter subclass adding one type string, stored and returned as given, and null until set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqCertJumpUrl extends Parameter implements Serializable {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
