/*
 * Carries a withdrawal number and a message, two unrelated strings with no checks; both are null
 * until set.
 */
package com.telnedex.mobile.wallet.response;

import java.io.Serializable;

public class ResWithdraw implements Serializable {

	private String withdrawNo;
	private String message;

	public String getWithdrawNo() {
		return withdrawNo;
	}

	public void setWithdrawNo(String withdrawNo) {
		this.withdrawNo = withdrawNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
