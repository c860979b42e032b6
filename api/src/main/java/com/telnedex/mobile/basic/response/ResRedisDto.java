/*
 * Holds a single string value, null until setValue is called.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResRedisDto implements Serializable {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
