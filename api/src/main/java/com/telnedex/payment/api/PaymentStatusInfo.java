/*
 * Pairs an order number with a status string; the status is free text rather than an enum, so no
 * set of allowed values is enforced here.
 */
package com.telnedex.payment.api;

import java.io.Serializable;

public class PaymentStatusInfo implements Serializable {

	private String orderno;
	private String status;

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
