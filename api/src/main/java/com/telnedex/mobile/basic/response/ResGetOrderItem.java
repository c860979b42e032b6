/*
 * Serializable holder for one URL String, stored as given without parsing.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetOrderItem implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
