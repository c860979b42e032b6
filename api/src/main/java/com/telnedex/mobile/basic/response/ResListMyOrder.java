/*
 * Serializable wrapper for a list of OrderDto from the wallet API package, held by reference.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.wallet.api.OrderDto;

import java.io.Serializable;
import java.util.List;

public class ResListMyOrder implements Serializable {

	private List<OrderDto> orderList;

	public List<OrderDto> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderDto> orderList) {
		this.orderList = orderList;
	}

}
