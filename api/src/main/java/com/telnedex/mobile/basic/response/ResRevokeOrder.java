/*
 * Serializable holder for one order number string, read and written through its getter and setter;
 * it starts null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResRevokeOrder  implements Serializable{
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
