/*
 * Serializable bean, not extending Parameter, that holds one order number string, null until set.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqCheckTicket implements Serializable {

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
