/*
 * Request that carries a single String, typeinfo, on top of the gateway Parameter type, and is
 * Serializable.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAppSet extends Parameter implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances stay compatible only while this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String typeinfo;

	public String getTypeinfo() {
		return typeinfo;
	}

	public void setTypeinfo(String typeinfo) {
		this.typeinfo = typeinfo;
	}

}
