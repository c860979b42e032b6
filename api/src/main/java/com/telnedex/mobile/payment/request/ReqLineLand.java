/*
 * Carries six strings: smsFlag, smsMsg, sourceCode, orderStatus, orderNo and goldFlag.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;

public class ReqLineLand implements Serializable {

	/**
	 * smsFlag and smsMsg are independent, so a message may be present whatever the flag holds.
	 */
	private String smsFlag;
	private String smsMsg;
	private String sourceCode;
	private String orderStatus;
	private String orderNo;
	/**
	 * Like smsFlag this is a String, not a boolean, so comparisons must use equals on the text.
	 */
	private String goldFlag;

	public String getSmsFlag() {
		return smsFlag;
	}

	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

	public String getSmsMsg() {
		return smsMsg;
	}

	public void setSmsMsg(String smsMsg) {
		this.smsMsg = smsMsg;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getGoldFlag() {
		return goldFlag;
	}

	public void setGoldFlag(String goldFlag) {
		this.goldFlag = goldFlag;
	}

}
