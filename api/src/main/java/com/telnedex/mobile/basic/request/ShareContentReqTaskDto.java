/*
 * Request carrying a task id with client, quote, vehicle, channel and order identifiers on top of
 * the gateway Parameter type. Every field is an independent nullable string; setters assign
 * without checks and getters return the stored value.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ShareContentReqTaskDto extends Parameter implements Serializable {

	private String taskID;
	/**
	 * clientPhone and the zdnet contact fields are plain strings; no phone or account format is
	 * enforced here.
	 */
	private String clientPhone;
	/**
	 * quoteNo and carQuoteID are separate fields; nothing links or checks one against the other.
	 */
	private String quoteNo;
	private String licenseNo;
	private String zdnetName;
	private String zdnetAccount;
	private String zdnetMobile;
	private String channelCode;
	private String carQuoteID;
	private String clientName;
	/**
	 * orderNo is independent of quoteNo; either may be set without the other.
	 */
	private String orderNo;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getZdnetName() {
		return zdnetName;
	}

	public void setZdnetName(String zdnetName) {
		this.zdnetName = zdnetName;
	}

	public String getZdnetAccount() {
		return zdnetAccount;
	}

	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}

	public String getZdnetMobile() {
		return zdnetMobile;
	}

	public void setZdnetMobile(String zdnetMobile) {
		this.zdnetMobile = zdnetMobile;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getCarQuoteID() {
		return carQuoteID;
	}

	public void setCarQuoteID(String carQuoteID) {
		this.carQuoteID = carQuoteID;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
