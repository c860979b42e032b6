/*
 * Carrier for one withdrawal's tax figures. It holds the account and identity data, cumulative
 * amounts, rates, the resulting amounts and the order number. Every cumulative Integer amount
 * starts at 0, while the Double rates and the calculation and taxable amounts start null. Because
 * of this split, arithmetic on the amounts is safe by default but arithmetic on the rates is not
 * until they are set. The class holds no logic, so whoever fills it must keep the figures
 * consistent with one another.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * 提现字典表
 * 
 *
 */
public class WithdrawTaxInfo implements Serializable {

	private String account;
	/**
	 * These Integer amounts start at 0, so unboxing them in arithmetic works until a caller
	 * explicitly sets null through a setter.
	 */
	private Integer amount = 0; // 存储时所有累计提现
	private Integer payment_amount = 0; // 提现成功后所有累计提现
	private Integer amountBefore = 0; // 累计提现次数,不包含本次
	private Integer amountTax = 0; // 本次提现累计计税金额
	private Integer withholdAmount = 0; // 本次代扣金额
	/**
	 * The three rates are Doubles without defaults. Using one in arithmetic before it is set
	 * unboxes null and throws NullPointerException.
	 */
	private Double deductionRate;// 减免税点
	private Double costRate;// 提现费率
	private Double withholdRate;// 代扣比例
	/**
	 * Unlike the cumulative amounts, calculationAmount and taxableAmount have no initializer and
	 * start null. Combining an Integer amount with a Double rate yields a double (for example 1000
	 * * 0.2 gives 200.0), which needs an explicit cast or rounding before it can be stored back in
	 * these Integer fields.
	 */
	private Integer calculationAmount;// 提现金额
	private Integer taxableAmount;// 代扣后金额
	/**
	 * A primitive int that defaults to 0, so 0 is what an unset month looks like.
	 */
	private int month;
	private String identityNo;
	private String name;
	private String mobileNo;
	private String certNo;
	/**
	 * The order number lets a tax record be tied back to one withdrawal, which WithdrawTaxSumInfo
	 * does not carry.
	 */
	private String withdraw_no;// 订单号
	private String paytax_code;

	public String getWithdraw_no() {
		return withdraw_no;
	}

	public void setWithdraw_no(String withdraw_no) {
		this.withdraw_no = withdraw_no;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Integer getPayment_amount() {
		return payment_amount;
	}

	public void setPayment_amount(Integer payment_amount) {
		this.payment_amount = payment_amount;
	}

	public Integer getAmountBefore() {
		return amountBefore;
	}

	public void setAmountBefore(Integer amountBefore) {
		this.amountBefore = amountBefore;
	}

	public Integer getAmountTax() {
		return amountTax;
	}

	public void setAmountTax(Integer amountTax) {
		this.amountTax = amountTax;
	}

	public Integer getWithholdAmount() {
		return withholdAmount;
	}

	public void setWithholdAmount(Integer withholdAmount) {
		this.withholdAmount = withholdAmount;
	}

	public Double getDeductionRate() {
		return deductionRate;
	}

	public void setDeductionRate(Double deductionRate) {
		this.deductionRate = deductionRate;
	}

	public Double getCostRate() {
		return costRate;
	}

	public void setCostRate(Double costRate) {
		this.costRate = costRate;
	}

	public Double getWithholdRate() {
		return withholdRate;
	}

	public void setWithholdRate(Double withholdRate) {
		this.withholdRate = withholdRate;
	}

	public Integer getCalculationAmount() {
		return calculationAmount;
	}

	public void setCalculationAmount(Integer calculationAmount) {
		this.calculationAmount = calculationAmount;
	}

	public Integer getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(Integer taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPaytax_code() {
		return paytax_code;
	}

	public void setPaytax_code(String paytax_code) {
		this.paytax_code = paytax_code;
	}

}
