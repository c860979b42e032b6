/*
 * Groups one person's account records in a Serializable holder: base info, extended info,
 * certificate info and a list of bank entries, all typed from the account API. Unlike the gateway
 * requests, it does not extend Parameter. Each getter and setter only stores or returns a
 * reference, with no validation, so every field stays null until it is set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.account.api.AccountCertInfo;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.BankInfo;

import java.io.Serializable;
import java.util.List;

/*
*车主对象属性 
*
* */
public class OperaPersonInfo implements Serializable{

	private AccountInfo personBase;

	private AccountExtInfo personExt;

	private AccountCertInfo  personCert;

	private java.util.List<BankInfo> personBankList;

	public AccountInfo getPersonBase() {
		return personBase;
	}

	public void setPersonBase(AccountInfo personBase) {
		this.personBase = personBase;
	}

	public AccountExtInfo getPersonExt() {
		return personExt;
	}

	public void setPersonExt(AccountExtInfo personExt) {
		this.personExt = personExt;
	}

	public AccountCertInfo getPersonCert() {
		return personCert;
	}

	public void setPersonCert(AccountCertInfo personCert) {
		this.personCert = personCert;
	}

	public List<BankInfo> getPersonBankList() {
		return personBankList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getPersonBankList.
	 */
	public void setPersonBankList(List<BankInfo> personBankList) {
		this.personBankList = personBankList;
	}
}
