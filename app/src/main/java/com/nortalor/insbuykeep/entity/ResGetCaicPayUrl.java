/*
 * Response holder for a payment address: every field is a String with a plain getter and setter,
 * so nothing is parsed, checked or defaulted here and any field left unset stays null. Amounts,
 * dates and codes reach callers as the exact text they were stored with.
 */
package com.nortalor.insbuykeep.entity;

/**
 * 支付地址返回类
 * 
 */
public class ResGetCaicPayUrl {
    private static final long serialVersionUID = 1L;
    private String parterId;
    private String orderNo;
    /**
     * Kept as raw text; this class gives its values no meaning, so any success test belongs to the
     * caller.
     */
    private String result;
    private String timeexPire;
    private String createDate;
    /**
     * Text, not a number, so formatting and arithmetic are left to whoever reads it.
     */
    private String orderFee;
    private String errorMsg;
    /**
     * Independent of errorMsg: setting one never fills or clears the other.
     */
    private String errCode;
    private String payNo;
    /**
     * Stored next to orderString; nothing here chooses which of the two a payment uses.
     */
    private String payUrl;
	private String orderString;
	
	private String checkCode; //校检码
	private String paymentWay; //支付方式
	
	
	private String issueCode;//支付页面需要的支付key

    /**
     * Separate from payUrl, so a response can carry both links at once.
     */
    private String appInfoUploadUrl;
    
    /**
     * 0 没发送短信  1发送短信
     * */
    private String smsFlag; 

	public String getParterId() {
		return parterId;
	}

	public void setParterId(String parterId) {
		this.parterId = parterId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTimeexPire() {
		return timeexPire;
	}

	public void setTimeexPire(String timeexPire) {
		this.timeexPire = timeexPire;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}


	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}


	public String getOrderString() {
		return orderString;
	}


	public void setOrderString(String orderString) {
		this.orderString = orderString;
	}


	public String getCheckCode() {
		return checkCode;
	}


	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}


	public String getPaymentWay() {
		return paymentWay;
	}


	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}



	public String getIssueCode() {
		return issueCode;
	}


	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}


	public String getAppInfoUploadUrl() {
		return appInfoUploadUrl;
	}


	public void setAppInfoUploadUrl(String appInfoUploadUrl) {
		this.appInfoUploadUrl = appInfoUploadUrl;
	}


	public String getSmsFlag() {
		return smsFlag;
	}


	/**
	 * Stores any string as given; values outside the documented 0 and 1 are not rejected.
	 */
	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

}
