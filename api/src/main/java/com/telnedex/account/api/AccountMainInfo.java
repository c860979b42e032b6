/*
 * Serializable bean pairing an account string with an openId string; both start null and are read
 * and written through plain accessors with no checks.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class AccountMainInfo implements Serializable {

	private String account;
	private String openId;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
