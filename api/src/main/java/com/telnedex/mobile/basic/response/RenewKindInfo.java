/*
 * Serializable pair of an order number and a partner code, both Strings, set and read
 * independently through plain accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class RenewKindInfo implements Serializable {
    private String orderNo;
    private String partnerCode;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
}
