/*
 * Serializable bean of four string fields with plain accessors; it only holds values.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawUniqueCheckInfo implements Serializable {

	private String account;
	private String orderid;
	private String type;
	/**
	 * The count is text, not a number, so callers must parse it themselves and handle null or
	 * non-numeric values.
	 */
	private String count;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
