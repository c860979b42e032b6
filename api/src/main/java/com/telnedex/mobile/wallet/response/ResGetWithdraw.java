/*
 * Serializable response that wraps exactly one WithdrawInfo object, stored and returned as given.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.WithdrawInfo;

import java.io.Serializable;

public class ResGetWithdraw implements Serializable{
	
	private WithdrawInfo withdrawInfo;

	public WithdrawInfo getWithdrawInfo() {
		return withdrawInfo;
	}

	public void setWithdrawInfo(WithdrawInfo withdrawInfo) {
		this.withdrawInfo = withdrawInfo;
	}
}
