/*
 * Serializable wrapper for the list of Pay entries, each a payment option.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResPayType implements Serializable {

	private List<Pay> payList;

	public List<Pay> getPayList() {
		return payList;
	}

	public void setPayList(List<Pay> payList) {
		this.payList = payList;
	}

}
