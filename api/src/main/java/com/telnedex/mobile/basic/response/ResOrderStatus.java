/*
 * Serializable holder for a single order status String, null until it is set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResOrderStatus implements Serializable {

	private String orderStatus;

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

}
