/*
 * Serializable bean for one withdrawal record, with plain accessors. Nothing here validates or
 * converts values, so any field may be null.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {

	private String withHoldFlag;
	private String operator;
	private String paytax_code;
	private String orderid;
	/**
	 * Boxed Integer with no unit conversion here; it is null until set, so callers that unbox it
	 * must check first.
	 */
	private Integer amount;
	/**
	 * Stored as a String; no date parsing or format check happens here.
	 */
	private String tradDate;

	public String getWithHoldFlag() {
		return withHoldFlag;
	}

	public void setWithHoldFlag(String withHoldFlag) {
		this.withHoldFlag = withHoldFlag;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getPaytax_code() {
		return paytax_code;
	}

	public void setPaytax_code(String paytax_code) {
		this.paytax_code = paytax_code;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getTradDate() {
		return tradDate;
	}

	public void setTradDate(String tradDate) {
		this.tradDate = tradDate;
	}

}
