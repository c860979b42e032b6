/*
 * Holds what PaymentMgrApi returns from both createQrCode overloads and getQuotationPayment; its
 * setters store values unchanged and its getters return them, so any field may be null. No
 * serialVersionUID is declared, so changing the fields changes the derived one.
 */
package com.telnedex.payment.api;

import java.io.Serializable;

/**
 * Shares eorder, type and origal_pay_url with PaymentInfo but does not extend it, so copying
 * between them goes field by field.
 */
public class QuotationPaymentInfo implements Serializable {
  /**
   * Boxed Long, so an unset id reads as null, not 0.
   */
  private Long id;
  private String eorder;
  /**
   * Stored as given; nothing here checks the type against which URL or signing fields are filled.
   */
  private PaymentType type;
  private String origal_pay_url;
  /**
   * Held apart from origal_pay_url; either may be set without the other.
   */
  private String bankurl;//银行支付链接
  /**
   * appId through timeStamp are unchecked strings; timeStamp stays text, so callers must parse it
   * themselves.
   */
  private String appId;
  private String nonceStr;
  /**
   * Named package_cn because package is a reserved word in Java and cannot be a field name.
   */
  private String package_cn;
  private String paySign;
  private String signType;
  private String timeStamp;
  /**
   * Matches the last parameter of the merchant-config createQrCode overload; appInfoUploadQRCode
   * is a separate field and is never derived from it here.
   */
  private String appInfoUploadUrl;
  private String appInfoUploadQRCode;


  public String getBankurl() {
	return bankurl;
}

public void setBankurl(String bankurl) {
	this.bankurl = bankurl;
}

public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getEorder() {
    return eorder;
  }

  public void setEorder(String eorder) {
    this.eorder = eorder;
  }

  public PaymentType getType() {
    return type;
  }

  public void setType(PaymentType type) {
    this.type = type;
  }

  public String getOrigal_pay_url() {
    return origal_pay_url;
  }

  public void setOrigal_pay_url(String origal_pay_url) {
    this.origal_pay_url = origal_pay_url;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getNonceStr() {
    return nonceStr;
  }

  public void setNonceStr(String nonceStr) {
    this.nonceStr = nonceStr;
  }

  public String getPackage_cn() {
    return package_cn;
  }

  public void setPackage_cn(String package_cn) {
    this.package_cn = package_cn;
  }

  public String getPaySign() {
    return paySign;
  }

  public void setPaySign(String paySign) {
    this.paySign = paySign;
  }

  public String getSignType() {
    return signType;
  }

  public void setSignType(String signType) {
    this.signType = signType;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getAppInfoUploadUrl() {
    return appInfoUploadUrl;
  }

  public void setAppInfoUploadUrl(String appInfoUploadUrl) {
    this.appInfoUploadUrl = appInfoUploadUrl;
  }

  public String getAppInfoUploadQRCode() {
    return appInfoUploadQRCode;
  }

  public void setAppInfoUploadQRCode(String appInfoUploadQRCode) {
    this.appInfoUploadQRCode = appInfoUploadQRCode;
  }
}
