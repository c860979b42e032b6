/*
 * Holds a single orderUrl string; the setter replaces it and the getter returns it unchanged.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResShareOrder implements Serializable {

	private String orderUrl;

	public String getOrderUrl() {
		return orderUrl;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

}
