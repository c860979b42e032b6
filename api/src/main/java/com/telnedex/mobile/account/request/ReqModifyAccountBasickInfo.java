/*
 * Parameter subclass wrapping one AccountInfo reference; the setter stores the caller's object
 * itself, so later changes to that object show through the getter.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModifyAccountBasickInfo extends Parameter implements Serializable {

	private AccountInfo accountInfo;

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

}
