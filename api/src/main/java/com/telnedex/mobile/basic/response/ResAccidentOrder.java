/*
 * Serializable outcome of placing an order: an error text, a Boolean result, an order number and a
 * status. It holds the same four values as ResAccidentInsure, in a different field order.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResAccidentOrder implements Serializable {

	private String error;
	private Boolean result;
	private String orderNo;
	private String orderStatus;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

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
