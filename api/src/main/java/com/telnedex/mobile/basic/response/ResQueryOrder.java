/*
 * Wraps a list of Order objects; the getter hands back the very list the setter stored, not a
 * copy.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResQueryOrder implements Serializable {

	private List<Order> orderList;

	public List<Order> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}

}
