/*
 * Wraps a list of AccidentOrder items; the setter keeps the given list reference and the getter
 * returns it unchanged.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：意外险-订单列表响应
 */

public class ResAccidentList  implements Serializable{
	
	private List<AccidentOrder> orders;

	public List<AccidentOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<AccidentOrder> orders) {
		this.orders = orders;
	}

	
}
