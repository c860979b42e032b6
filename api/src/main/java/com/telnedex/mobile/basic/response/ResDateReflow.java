/*
 * Serializable result that links an order number to a quote number, with an expense amount, a
 * message, a success indicator and a time. success is a String, not a Boolean, so tests on it
 * compare text; time is also text, not a parsed timestamp.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResDateReflow implements Serializable {

	private String orderNo;
	private String quoteNo;
	private Double expense;
	private String msg;
	private String success;
	private String time;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public Double getExpense() {
		return expense;
	}

	public void setExpense(Double expense) {
		this.expense = expense;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
