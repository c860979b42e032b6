/*
 * Serializable pair of an order number and its status String; the class does not check that the
 * status belongs to any fixed set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResAccidentStatus implements Serializable {
    private String orderNo;
    private String orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
