/*
 * Serializable holder for an orderId plus sixteen BigDecimal values. The values form four groups
 * (slm, documentary, firstShare, secondShare), and each group holds a RateAfter, RateChange,
 * AmountAfter and AmountChange value. Unlike the Req types beside it, it does not extend
 * Parameter, so it carries none of that base class's data. Every member is a plain field with a
 * getter and setter. Nothing is computed, defaulted or validated, so the caller must fill each
 * value consistently.
 */
package com.telnedex.mobile.wallet.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReqUpdatePolicyFee implements Serializable{

	/**
	 * Plain string identifier with no checks; null until setOrderId is called.
	 */
	private String orderId;

	//无结佣比例字段
	private BigDecimal slmRateAfter;
	/**
	 * Each Change value is stored independently of its After value, and nothing here derives one
	 * from the other or checks that they agree. For example, setting slmRateAfter to 0.30 leaves
	 * slmRateChange at whatever was last set, or null.
	 */
	private BigDecimal slmRateChange;
	private BigDecimal slmAmountAfter;
	private BigDecimal slmAmountChange;


	//单证
	private BigDecimal documentaryRateAfter;
	/**
	 * Same four-value pattern as the slm group. No scale or rounding is applied, so 0.1 and 0.10
	 * are kept as given, and BigDecimal.equals treats them as different.
	 */
	private BigDecimal documentaryRateChange;
	private BigDecimal documentaryAmountAfter;
	private BigDecimal documentaryAmountChange;


	// 第一次分账(联合展业或合作开拓)
	private BigDecimal firstShareRateAfter;
	/**
	 * Rates and amounts are not linked: changing a share rate does not recompute the matching
	 * amount.
	 */
	private BigDecimal firstShareRateChange;
	private BigDecimal firstShareAmountAfter;
	private BigDecimal firstShareAmountChange;


	// 第二次分账
	private BigDecimal secondShareRateAfter;
	/**
	 * The second group follows the same pattern; all four fields start null and stay null unless
	 * explicitly set.
	 */
	private BigDecimal secondShareRateChange;
	private BigDecimal secondShareAmountAfter;
	private BigDecimal secondShareAmountChange;

	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	
	/**
	 * Getters hand back the stored reference; since BigDecimal is immutable, callers cannot alter
	 * the held value through it.
	 */
	public BigDecimal getSlmRateAfter() {
		return slmRateAfter;
	}

	public void setSlmRateAfter(BigDecimal slmRateAfter) {
		this.slmRateAfter = slmRateAfter;
	}

	public BigDecimal getSlmRateChange() {
		return slmRateChange;
	}

	public void setSlmRateChange(BigDecimal slmRateChange) {
		this.slmRateChange = slmRateChange;
	}

	public BigDecimal getSlmAmountAfter() {
		return slmAmountAfter;
	}

	public void setSlmAmountAfter(BigDecimal slmAmountAfter) {
		this.slmAmountAfter = slmAmountAfter;
	}

	public BigDecimal getSlmAmountChange() {
		return slmAmountChange;
	}

	public void setSlmAmountChange(BigDecimal slmAmountChange) {
		this.slmAmountChange = slmAmountChange;
	}

	public BigDecimal getDocumentaryRateAfter() {
		return documentaryRateAfter;
	}

	public void setDocumentaryRateAfter(BigDecimal documentaryRateAfter) {
		this.documentaryRateAfter = documentaryRateAfter;
	}

	public BigDecimal getDocumentaryRateChange() {
		return documentaryRateChange;
	}

	public void setDocumentaryRateChange(BigDecimal documentaryRateChange) {
		this.documentaryRateChange = documentaryRateChange;
	}

	public BigDecimal getDocumentaryAmountAfter() {
		return documentaryAmountAfter;
	}

	public void setDocumentaryAmountAfter(BigDecimal documentaryAmountAfter) {
		this.documentaryAmountAfter = documentaryAmountAfter;
	}

	public BigDecimal getDocumentaryAmountChange() {
		return documentaryAmountChange;
	}

	public void setDocumentaryAmountChange(BigDecimal documentaryAmountChange) {
		this.documentaryAmountChange = documentaryAmountChange;
	}

	public BigDecimal getFirstShareRateAfter() {
		return firstShareRateAfter;
	}

	public void setFirstShareRateAfter(BigDecimal firstShareRateAfter) {
		this.firstShareRateAfter = firstShareRateAfter;
	}

	public BigDecimal getFirstShareRateChange() {
		return firstShareRateChange;
	}

	public void setFirstShareRateChange(BigDecimal firstShareRateChange) {
		this.firstShareRateChange = firstShareRateChange;
	}

	public BigDecimal getFirstShareAmountAfter() {
		return firstShareAmountAfter;
	}

	public void setFirstShareAmountAfter(BigDecimal firstShareAmountAfter) {
		this.firstShareAmountAfter = firstShareAmountAfter;
	}

	public BigDecimal getFirstShareAmountChange() {
		return firstShareAmountChange;
	}

	public void setFirstShareAmountChange(BigDecimal firstShareAmountChange) {
		this.firstShareAmountChange = firstShareAmountChange;
	}

	public BigDecimal getSecondShareRateAfter() {
		return secondShareRateAfter;
	}

	public void setSecondShareRateAfter(BigDecimal secondShareRateAfter) {
		this.secondShareRateAfter = secondShareRateAfter;
	}

	public BigDecimal getSecondShareRateChange() {
		return secondShareRateChange;
	}

	public void setSecondShareRateChange(BigDecimal secondShareRateChange) {
		this.secondShareRateChange = secondShareRateChange;
	}

	public BigDecimal getSecondShareAmountAfter() {
		return secondShareAmountAfter;
	}

	public void setSecondShareAmountAfter(BigDecimal secondShareAmountAfter) {
		this.secondShareAmountAfter = secondShareAmountAfter;
	}

	public BigDecimal getSecondShareAmountChange() {
		return secondShareAmountChange;
	}

	/**
	 * Like every setter in this class, it accepts null and stores the argument without any check.
	 */
	public void setSecondShareAmountChange(BigDecimal secondShareAmountChange) {
		this.secondShareAmountChange = secondShareAmountChange;
	}

	
}
