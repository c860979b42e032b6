/*
 * Serializable bean describing a bank type by name, code and number, three strings with plain
 * accessors and no checks on any of them.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class BankTypeInfo implements Serializable {

	private String bankTypeName;
	private String bankTypeCode;
	/**
	 * A String like BankInfo.bankTypeNum, so comparing the two must use equals, not ==.
	 */
	private String bankTypeNum;

	public String getBankTypeName() {
		return bankTypeName;
	}

	public void setBankTypeName(String bankTypeName) {
		this.bankTypeName = bankTypeName;
	}

	public String getBankTypeCode() {
		return bankTypeCode;
	}

	public void setBankTypeCode(String bankTypeCode) {
		this.bankTypeCode = bankTypeCode;
	}

	public String getBankTypeNum() {
		return bankTypeNum;
	}

	public void setBankTypeNum(String bankTypeNum) {
		this.bankTypeNum = bankTypeNum;
	}

}
