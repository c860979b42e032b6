/*
 * Carries one payment identifier as a string, unchecked and null until set.
 */
package com.telnedex.mobile.wallet.request;

import java.io.Serializable;

public class ReqPaymentTaxContent implements Serializable {

	private String paymentId;

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

}
