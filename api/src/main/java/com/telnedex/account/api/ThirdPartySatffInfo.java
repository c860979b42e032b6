/*
 * Serializable bean of six strings: a status, a name, and bank account, bank name, bank province
 * and bank city.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ThirdPartySatffInfo implements Serializable {

	/**
	 * Status is free text; no set of allowed values is fixed here, and it reads null until set.
	 */
	private String status;
	private String name;
	/**
	 * Kept as a String so leading zeros and long digit runs survive; no format check is applied.
	 */
	private String bankAccount;
	private String bankName;
	private String bankProvince;
	private String bankCity;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince;
	}

	public String getBankCity() {
		return bankCity;
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

}
