/*
 * Serializable bean that carries one check message for an order: string fields and a single Date,
 * each with plain accessors.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

public class WithdrawCheckMessageInfo implements Serializable {

	private String checkType;
	private String orderid;
	private String type;
	private String account;
	/**
	 * The getter returns this same Date object and the setter stores the caller's object, so
	 * changing it afterwards changes this bean too.
	 */
	private Date checkDate;
	private String reason;

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Date getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
