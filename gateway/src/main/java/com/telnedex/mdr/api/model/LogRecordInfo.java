/*
 * Serializable bean of sixteen String fields, each with a plain getter and setter and no checks,
 * so any field may be null or empty. Its property names come from the accessors, so renaming a
 * field or accessor changes the name a binder or serializer sees.
 */
package com.telnedex.mdr.api.model;

import java.io.Serializable;

/**
 * What one call to the core system is logged with: the log number and kind, the keys of the
 * business it concerns, and the names and contents of the request and response.
 */
public class LogRecordInfo implements Serializable {

	/**
	 * Fixed version id: instances serialized before compatible changes such as an added field
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * logNo is set by the caller; nothing here generates it.
	 */
	private String logNo;
	private String logType;
	/**
	 * From here to idCard the fields identify the business the call concerns; none is required.
	 */
	private String accountNo;
	private String area;
	private String partner;
	private String orderNo;
	private String quotationNo;
	private String licNo;
	private String frameNo;
	/**
	 * The property is engierNo, spelled as the field and accessors are; callers must use that
	 * name.
	 */
	private String engierNo;
	private String modeCode;
	private String idCard;
	/**
	 * Request and response content are single Strings, so a structured body has to be serialized
	 * by the caller before it is set.
	 */
	private String reqLogName;
	private String reqLogContent;
	private String resLogName;
	private String resLogContent;

	public String getLogNo() {
		return logNo;
	}

	public void setLogNo(String logNo) {
		this.logNo = logNo;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getQuotationNo() {
		return quotationNo;
	}

	public void setQuotationNo(String quotationNo) {
		this.quotationNo = quotationNo;
	}

	public String getLicNo() {
		return licNo;
	}

	public void setLicNo(String licNo) {
		this.licNo = licNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getEngierNo() {
		return engierNo;
	}

	public void setEngierNo(String engierNo) {
		this.engierNo = engierNo;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getReqLogName() {
		return reqLogName;
	}

	public void setReqLogName(String reqLogName) {
		this.reqLogName = reqLogName;
	}

	public String getReqLogContent() {
		return reqLogContent;
	}

	public void setReqLogContent(String reqLogContent) {
		this.reqLogContent = reqLogContent;
	}

	public String getResLogName() {
		return resLogName;
	}

	public void setResLogName(String resLogName) {
		this.resLogName = resLogName;
	}

	public String getResLogContent() {
		return resLogContent;
	}

	public void setResLogContent(String resLogContent) {
		this.resLogContent = resLogContent;
	}
}
