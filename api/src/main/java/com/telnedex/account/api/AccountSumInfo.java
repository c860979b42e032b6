/*
 * Serializable bean pairing a Date with a user_amt count; AccountWebMgr.listAccountSumInfo returns
 * lists of these.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.Date;

public class AccountSumInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Date date;
	/**
	 * Boxed, so it is null until set rather than zero.
	 */
	private Integer user_amt;
	
	public Integer getUser_amt() {
		return user_amt;
	}
	public void setUser_amt(Integer user_amt) {
		this.user_amt = user_amt;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	
}
