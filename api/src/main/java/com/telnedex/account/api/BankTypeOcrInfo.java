/*
 * Serializable bean holding a single bank name string, which stays null until setBankName is
 * called.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class BankTypeOcrInfo implements Serializable {

	private String bankName;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

}
