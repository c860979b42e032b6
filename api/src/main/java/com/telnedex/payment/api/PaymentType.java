/*
 * Lists the payment channels. valueOf matches names exactly, so valueOf("sms") succeeds while
 * valueOf("SMS") throws IllegalArgumentException.
 */
package com.telnedex.payment.api;

public enum PaymentType {
  Wechart,eBao,Alipay,sms, urlPay,unionpay,taibaoPay
}
