/*
 * Request carrying one String, messtype, on top of Parameter, with a plain getter and setter.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListMessageType extends Parameter implements Serializable {
	private String messtype;

	public String getMesstype() {
		return messtype;
	}

	public void setMesstype(String messtype) {
		this.messtype = messtype;
	}
}
