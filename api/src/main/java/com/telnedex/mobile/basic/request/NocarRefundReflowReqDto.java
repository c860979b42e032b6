/*
 * Holds the request data for a policy refund: order and policy numbers, refund amount and times,
 * source system, a hesitation-period marker and check-outcome fields. Its own methods only read
 * and write fields, on top of the inherited Parameter base.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 请求报文
 */
public class NocarRefundReflowReqDto extends Parameter implements
		Serializable {

	private String orderNo;
	
	private String policyNo;
	
	/**
	 * BigDecimal keeps the refund amount exact, but equals also compares scale, so 1.0 and 1.00
	 * are unequal there; compareTo treats them as equal.
	 */
	private BigDecimal refundMoney;
	
	private String refundEffectTime;

	private String refundTime; // 退保时间
	
	/**
	 * A primitive boolean, so a request that never sets it reads as false; the same holds for
	 * checkResult.
	 */
	private boolean needRefund; //是否需要退佣
	
	private String sourceCode; //系统来源
	
	/**
	 * An Integer that stays null when the marker was never supplied, which is distinct from 0.
	 */
	private Integer sinHesitate; //犹豫期内退保标记 1-申请时在犹豫期内 0-不在犹豫期内
	
	private String reason; //核保未通过原因

	private boolean checkResult;

	private String checkResultStr;

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public BigDecimal getRefundMoney() {
		return refundMoney;
	}

	public void setRefundMoney(BigDecimal refundMoney) {
		this.refundMoney = refundMoney;
	}

	public String getRefundEffectTime() {
		return refundEffectTime;
	}

	public void setRefundEffectTime(String refundEffectTime) {
		this.refundEffectTime = refundEffectTime;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public boolean isNeedRefund() {
		return needRefund;
	}

	public void setNeedRefund(boolean needRefund) {
		this.needRefund = needRefund;
	}

	public Integer getSinHesitate() {
		return sinHesitate;
	}

	public void setSinHesitate(Integer sinHesitate) {
		this.sinHesitate = sinHesitate;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isCheckResult() {
		return checkResult;
	}

	public void setCheckResult(boolean checkResult) {
		this.checkResult = checkResult;
	}

	public String getCheckResultStr() {
		return checkResultStr;
	}

	public void setCheckResultStr(String checkResultStr) {
		this.checkResultStr = checkResultStr;
	}
}
