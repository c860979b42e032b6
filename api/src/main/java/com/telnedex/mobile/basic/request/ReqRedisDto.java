/*
 * Request bean extending Parameter that carries a key, an action code, overtime and a value, all
 * as plain strings. The bean performs no parsing or checks and only stores what is set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRedisDto extends Parameter implements Serializable {

	private String key;
	private String actionCode;
	/**
	 * overtime is a String, so nothing here converts it to a number or fixes a unit; a reader must
	 * parse it and handle null or non-numeric text.
	 */
	private String overtime;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
