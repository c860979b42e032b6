/*
 * Request object extending Parameter with nine string fields for binding a bank number: names,
 * location, type codes, bankno, newsBankno and withdraw_no. Every field is a plain String set and
 * read through its accessors with no validation, so null, empty or malformed values reach whatever
 * consumes the object unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqBindBankNo extends Parameter implements Serializable {

	private String bankname;
	/**
	 * newsBankno sits beside bankno as a separate field; the two are never linked or compared
	 * here.
	 */
	private String newsBankno;
	private String province;
	private String city;
	/**
	 * operationType is free text; no set of allowed values is enforced in this class.
	 */
	private String operationType;
	private String bankTypeCode;
	private String bankTypeNum;
	private String bankno;
	private String withdraw_no;

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getNewsBankno() {
		return newsBankno;
	}

	public void setNewsBankno(String newsBankno) {
		this.newsBankno = newsBankno;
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

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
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

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}

	public String getWithdraw_no() {
		return withdraw_no;
	}

	public void setWithdraw_no(String withdraw_no) {
		this.withdraw_no = withdraw_no;
	}

}
