/*
 * Serializable bean, not extending Parameter, that holds a single orderid string that is null
 * until set.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqCheckProTwo implements Serializable {

	private String orderid;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

}
