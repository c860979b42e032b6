/*
 * Serializable result holding one AccountInfo reference; it has the same shape as
 * ResLoginByCellphone but is a separate type.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AccountInfo;

import java.io.Serializable;

public class ResLoginByWechat implements Serializable {

	private AccountInfo accountInfo;

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

}
