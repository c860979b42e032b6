/*
 * Serializable holder for a single payment URL String, stored without validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResIdValid implements Serializable {

	private String payUrl;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

}
