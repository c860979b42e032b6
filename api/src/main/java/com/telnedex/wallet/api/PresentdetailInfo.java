/*
 * Carries one entry of a detail listing: a type, bank account details, an amount, an order number,
 * a license number, flags, a date with its weekday, a withdraw number, a status and a reason and
 * description. Each of the eighteen values is a private field behind a plain getter and setter,
 * with no checks and no derived values.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class PresentdetailInfo implements Serializable {

	private String type;
	private String bankAccount;
	/**
	 * The only numeric field, a boxed Double that is null until set; unboxing a null amount throws
	 * NullPointerException.
	 */
	private Double amount;
	private String orderNo;
	/**
	 * withdrawFlag and effectFlag are free strings rather than booleans, so any value set is kept
	 * as is.
	 */
	private String withdrawFlag;
	private String licenseNo;
	private String disReason;
	private String effectFlag;
	/**
	 * presentdate and weekday are stored separately, and nothing here derives the weekday from the
	 * date, so they agree only if the caller sets both to match.
	 */
	private String presentdate;
	private String weekday;
	private String bankTypeNum;
	private String bankProvince;
	private String bankCity;
	private String accountName;
	private String bankName;
	/**
	 * The underscore is part of the bean property, so the accessors are getWithdraw_no and
	 * setWithdraw_no.
	 */
	private String withdraw_no;
	/**
	 * status and descriptiones are free strings with no fixed set of values.
	 */
	private String status;
	private String descriptiones;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getWithdrawFlag() {
		return withdrawFlag;
	}

	public void setWithdrawFlag(String withdrawFlag) {
		this.withdrawFlag = withdrawFlag;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getDisReason() {
		return disReason;
	}

	public void setDisReason(String disReason) {
		this.disReason = disReason;
	}

	public String getEffectFlag() {
		return effectFlag;
	}

	public void setEffectFlag(String effectFlag) {
		this.effectFlag = effectFlag;
	}

	public String getPresentdate() {
		return presentdate;
	}

	public void setPresentdate(String presentdate) {
		this.presentdate = presentdate;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getBankTypeNum() {
		return bankTypeNum;
	}

	public void setBankTypeNum(String bankTypeNum) {
		this.bankTypeNum = bankTypeNum;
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

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getWithdraw_no() {
		return withdraw_no;
	}

	public void setWithdraw_no(String withdraw_no) {
		this.withdraw_no = withdraw_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescriptiones() {
		return descriptiones;
	}

	public void setDescriptiones(String descriptiones) {
		this.descriptiones = descriptiones;
	}

}
