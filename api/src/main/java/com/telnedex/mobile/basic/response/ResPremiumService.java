/*
 * Serializable pair of premium and payment as Double wrappers; either may be null, and neither is
 * derived from the other.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResPremiumService implements Serializable {

	private Double premium;
	private Double payment;

	public Double getPremium() {
		return premium;
	}

	public void setPremium(Double premium) {
		this.premium = premium;
	}

	public Double getPayment() {
		return payment;
	}

	public void setPayment(Double payment) {
		this.payment = payment;
	}

}
