/*
 * Holds one renewal payment record as a plain serializable bean: every field is a private value
 * with a matching getter and setter, and nothing here checks, converts or links the values, so a
 * reader gets back exactly what was set, or null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class FeeRecord implements Serializable {

	/**
	 * 续费单号
	 */
	private String payappNo;
	/**
	 * 车牌号
	 */
	private String plateNo;
	/**
	 * 缴费金额
	 */
	private Double feeAmount;
	/**
	 * 含税费 
	 */
	private Double feeAmountTax;
	/**
	 * 创建时间
	 */
	private String createDate;
	/**
	 * 保费截止日期
	 */
	private String paymentEndDate;
	/**
	 * 检验码
	 */
	private String checkCode;
	/**
	 * 短信地址
	 */
	private String smsAddress;
	/**
	 * 支付方式
	 */
	private String paymentWay;

	public String getPaymentWay() {
		return paymentWay;
	}

	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}

	public String getPayappNo() {
		return payappNo;
	}

	public void setPayappNo(String payappNo) {
		this.payappNo = payappNo;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	/**
	 * Amount getters return a boxed Double, so an unset amount comes back as null, and unboxing it
	 * into a double throws NullPointerException.
	 */
	public Double getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(Double feeAmount) {
		this.feeAmount = feeAmount;
	}

	public Double getFeeAmountTax() {
		return feeAmountTax;
	}

	/**
	 * The tax-inclusive amount is stored separately; setting feeAmount does not update it, so
	 * callers must set both.
	 */
	public void setFeeAmountTax(Double feeAmountTax) {
		this.feeAmountTax = feeAmountTax;
	}

	/**
	 * Dates stay as strings with no parsing or format check, so whatever text the setter received
	 * is returned.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPaymentEndDate() {
		return paymentEndDate;
	}

	public void setPaymentEndDate(String paymentEndDate) {
		this.paymentEndDate = paymentEndDate;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getSmsAddress() {
		return smsAddress;
	}

	public void setSmsAddress(String smsAddress) {
		this.smsAddress = smsAddress;
	}

}
