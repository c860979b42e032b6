/*
 * Summary record of withdrawal tax figures, keyed by identityNo and carrying an id, a version and
 * a creation timestamp alongside the same amount and rate fields as WithdrawTaxInfo. Compared with
 * WithdrawTaxInfo, it drops the account and order number and adds type and summaryDate. Its before
 * and after cumulative amounts, this withdrawal's taxable amount and the withheld amount all start
 * at 0, while the rates and calculationAmount start null. The class only stores these values;
 * callers must keep them consistent.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;

import org.hibernate.annotations.Index;

/**
 * 提现字典表
 *
 */
public class WithdrawTaxSumInfo implements Serializable{

	/**
	 * Protected rather than private, so subclasses can read and set the id directly as well as
	 * through the accessors.
	 */
	protected Long id;
	private Long version;
	/**
	 * The JPA and Hibernate annotations give identityNo a column length of 20 and an index named
	 * identityNo. They take effect only when this class is mapped by those frameworks, and values
	 * longer than 20 characters may be rejected or truncated by the database.
	 */
	@Column(length = 20)
	@Index(name = "identityNo")
	private String identityNo;
	/**
	 * Initialized when the object is constructed, so every new instance carries its construction
	 * time until the setter replaces it. The getter returns this same mutable Date.
	 */
	private Date create_datetime = new Date();

	/**
	 * Nothing in this class ties amountTaxAfter to amountTaxBefore and amountTax; callers that set
	 * one must update the others themselves.
	 */
	private Integer amountTaxBefore = 0; // 提现前累计金额
	private Integer amountTaxAfter = 0; // 提现后累计金额
	private Integer amountTax = 0; // 本次提现累计计税金额
	/**
	 * taxableAmount and withholdAmount start at 0 here, whereas taxableAmount starts null in
	 * WithdrawTaxInfo. Code copying between the two classes must therefore handle null on one side
	 * only.
	 */
	private Integer taxableAmount = 0; // 代扣后金额
	private Integer withholdAmount = 0; // 本次代扣金额

	private String type;
	private String name;
    private String mobileNo;
	private String certNo;

	/**
	 * These rates are Doubles without defaults, so they are null until set, and unboxing them
	 * before then throws NullPointerException.
	 */
	private Double deductionRate;// 减免税点
	private Double costRate;// 提现费率
	private Double withholdRate;// 代扣比例
	private Integer calculationAmount;// 提现金额
	/**
	 * month is a primitive int defaulting to 0, while summaryDate is a free-form String; no format
	 * is checked for it.
	 */
	private int month;
	private String summaryDate;
	private String paytax_code;

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public Integer getAmountTaxBefore() {
		return amountTaxBefore;
	}

	public void setAmountTaxBefore(Integer amountTaxBefore) {
		this.amountTaxBefore = amountTaxBefore;
	}

	public Integer getAmountTaxAfter() {
		return amountTaxAfter;
	}

	public void setAmountTaxAfter(Integer amountTaxAfter) {
		this.amountTaxAfter = amountTaxAfter;
	}

	public Integer getAmountTax() {
		return amountTax;
	}

	public void setAmountTax(Integer amountTax) {
		this.amountTax = amountTax;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(Integer taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public Date getCreate_datetime() {
		return create_datetime;
	}

	public void setCreate_datetime(Date create_datetime) {
		this.create_datetime = create_datetime;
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

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getSummaryDate() {
		return summaryDate;
	}

	public void setSummaryDate(String summaryDate) {
		this.summaryDate = summaryDate;
	}

	public String getPaytax_code() {
		return paytax_code;
	}

	public void setPaytax_code(String paytax_code) {
		this.paytax_code = paytax_code;
	}

}
