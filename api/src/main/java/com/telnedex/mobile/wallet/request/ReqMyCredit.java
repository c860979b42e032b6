/*
 * Carries a single type string with no checks; it is null until set.
 */
package com.telnedex.mobile.wallet.request;

import java.io.Serializable;

public class ReqMyCredit implements Serializable {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
