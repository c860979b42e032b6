/*
 * Serializable bean of bank account details (bank name, holder name, province, city, bank type
 * number and account number), all strings stored exactly as given through plain accessors.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class BankInfo implements Serializable {

	private String bank_name;
	private String account_name;
	private String province;
	private String city;
	/**
	 * Shares its name and String type with BankTypeInfo.bankTypeNum, but nothing in this class
	 * links or checks the two.
	 */
	private String bankTypeNum;
	/**
	 * Kept as a String, so leading zeros and long runs of digits survive unchanged, which a
	 * numeric type would not preserve.
	 */
	private String bank_account;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBankTypeNum() {
		return bankTypeNum;
	}

	public void setBankTypeNum(String bankTypeNum) {
		this.bankTypeNum = bankTypeNum;
	}

	public String getBank_account() {
		return bank_account;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

}
