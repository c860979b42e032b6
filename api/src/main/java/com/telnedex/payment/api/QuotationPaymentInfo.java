package com.telnedex.payment.api;

import java.io.Serializable;

/**
 * Shares eorder, type and origal_pay_url with PaymentInfo but does not extend it, so copying
 * between them goes field by field.
 */
public class QuotationPaymentInfo implements Serializable {
  private Long id;
  private String eorder;
  private PaymentType type;
  private String origal_pay_url;
  /**
   * Held apart from origal_pay_url; either may be set without the other.
   */
  private String bankurl;//银行支付链接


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
}
