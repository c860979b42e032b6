/*
 * Pairs an eorder value with a PaymentType and origal_pay_url, and is the result type of
 * PaymentMgrApi.getquoPayment.
 */
package com.telnedex.payment.api;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
  private String eorder;
  /**
   * Enum values serialize by constant name, so this field reads back only while PaymentType keeps
   * the same names.
   */
  private PaymentType type;
  private String origal_pay_url;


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
