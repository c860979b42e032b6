/*
 * A serializable holder pairing an order number with its status string, each exposed through plain
 * getters and setters with no checks.
 */
package com.telnedex.mobile.service;

import java.io.Serializable;

/**
 * 订单状态消息（JMS 中的 JSON）
 */
public class OrderStatus implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back; a different value on
	 * either side throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String orderStatus;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
