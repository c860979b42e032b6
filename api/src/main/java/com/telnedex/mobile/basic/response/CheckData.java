/*
 * Holds one payment reconciliation record (time, reconciliation date, order number, bank serial
 * and amount) as raw strings with plain accessors and no validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class CheckData implements Serializable {

    private String payTime;  //支付时间
    private String reconNo; //对账日期
    private String orderNo; //订单号
    private String bk_serial; // 银行通知流水
    /**
     * amount is text and must be parsed before summing or matching an order total, preferably with
     * BigDecimal; a null or empty value fails to parse.
     */
    private String amount; //缴费金额

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReconNo() {
        return reconNo;
    }

    public void setReconNo(String reconNo) {
        this.reconNo = reconNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBk_serial() {
        return bk_serial;
    }

    public void setBk_serial(String bk_serial) {
        this.bk_serial = bk_serial;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
