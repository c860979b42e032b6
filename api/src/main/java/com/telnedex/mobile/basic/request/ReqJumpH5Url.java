/*
 * Request bean extending Parameter that gathers seventeen strings: page-state flags, order, quote
 * and task identifiers, account and user ids, a from/to id pair and an order status. Every field
 * is a String assigned directly by its setter, including ones that read like yes/no switches. The
 * bean never parses, defaults or validates anything, and unset fields stay null. Callers that
 * branch on these values must handle null and unexpected text themselves.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqJumpH5Url extends Parameter implements Serializable {

	private String state;
	/**
	 * Yes/no style values such as isShowPayment, policyFlag, flag, isShopC and readOnlyPage are
	 * Strings rather than booleans, so any text is accepted and comparisons must be done on the
	 * exact string.
	 */
	private String isShowPayment;
	private String orderNo;
	private String quoteNo;
	private String policyFlag;
	private String zdnetAccount;
	/**
	 * taskId is a String here, so it is compared as text and no numeric range applies.
	 */
	private String taskId;
	private String flag;
	private String identification;
	private String carQuoteID;
	private String customsID;
	private String userid;
	private String isShopC;
	private String readOnlyPage;
	/**
	 * fromId and toId are independent strings; no relation between them is enforced.
	 */
	private String fromId;
	private String toId;
	private String orderStatus;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getIsShowPayment() {
		return isShowPayment;
	}

	public void setIsShowPayment(String isShowPayment) {
		this.isShowPayment = isShowPayment;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public String getPolicyFlag() {
		return policyFlag;
	}

	public void setPolicyFlag(String policyFlag) {
		this.policyFlag = policyFlag;
	}

	public String getZdnetAccount() {
		return zdnetAccount;
	}

	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getCarQuoteID() {
		return carQuoteID;
	}

	public void setCarQuoteID(String carQuoteID) {
		this.carQuoteID = carQuoteID;
	}

	public String getCustomsID() {
		return customsID;
	}

	public void setCustomsID(String customsID) {
		this.customsID = customsID;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getIsShopC() {
		return isShopC;
	}

	public void setIsShopC(String isShopC) {
		this.isShopC = isShopC;
	}

	public String getReadOnlyPage() {
		return readOnlyPage;
	}

	public void setReadOnlyPage(String readOnlyPage) {
		this.readOnlyPage = readOnlyPage;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

}
