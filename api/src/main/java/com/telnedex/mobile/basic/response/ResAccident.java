/*
 * Wraps a single producturl text value in a serializable response object with one getter and
 * setter.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResAccident implements Serializable{
	
	private String producturl;

	public String getProducturl() {
		return producturl;
	}

	public void setProducturl(String producturl) {
		this.producturl = producturl;
	}

}
