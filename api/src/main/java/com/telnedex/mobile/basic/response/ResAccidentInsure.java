/*
 * Serializable outcome of an insure request: a Boolean result, an error text, an order number and
 * its status. result is a wrapper, so it may be null as well as true or false, and unboxing it
 * unchecked throws.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResAccidentInsure implements Serializable {

	private String orderStatus;
	private Boolean result;
	private String error;
	private String orderNo;

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
