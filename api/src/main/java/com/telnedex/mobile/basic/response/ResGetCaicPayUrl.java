/*
 * Holds the string fields of a payment-URL response, each behind a plain getter and setter with no
 * conversion or validation. Every value, including orderFee, createDate and timeexPire, is a raw
 * string, so callers parse numbers and dates themselves. issueCode is the only field with two
 * setters, setIssuecode and setIssueCode. Both write the same field, so the later call wins.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetCaicPayUrl implements Serializable {
    private String checkCode;
    private String paymentWay;
    private String issueCode;
    private String parterId;
    private String orderNo;
    /**
     * result, errCode and errorMsg are independent fields. Nothing here sets one from another or
     * requires them to agree, so a reader must check each one it relies on.
     */
    private String result;
    private String timeexPire;
    private String createDate;
    private String orderFee;
    private String errorMsg;
    private String errCode;
    private String payNo;
    private String payUrl;
    private String appInfoUploadUrl;
    private String smsFlag;
    private String imageType;
    private String smsAuthenticationNo;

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

    /**
     * Writes issueCode just as setIssueCode does. Because there is no getIssuecode, bean
     * introspection treats this method as a separate write-only property named issuecode.
     */
    public void setIssuecode(String issueCode) {
        this.issueCode = issueCode;
    }

    public void setIssueCode(String issueCode) {
        this.issueCode = issueCode;
    }

    /**
     * parterId and timeexPire keep these spellings in both the field and its accessors, so the
     * derived property names are parterId and timeexPire. Renaming them changes the names that any
     * accessor-based mapping uses.
     */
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

    public String getAppInfoUploadUrl() {
        return appInfoUploadUrl;
    }

    public void setAppInfoUploadUrl(String appInfoUploadUrl) {
        this.appInfoUploadUrl = appInfoUploadUrl;
    }

    /**
     * smsFlag, imageType and smsAuthenticationNo have no defaults, so each reads null until its
     * setter runs.
     */
    public String getSmsFlag() {
        return smsFlag;
    }

    public void setSmsFlag(String smsFlag) {
        this.smsFlag = smsFlag;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getSmsAuthenticationNo() {
        return smsAuthenticationNo;
    }

    public void setSmsAuthenticationNo(String smsAuthenticationNo) {
        this.smsAuthenticationNo = smsAuthenticationNo;
    }
}
