/*
 * Holds two policy numbers, one per BI/CI suffix, plus an order status and a finish date, all raw
 * strings behind plain accessors. Either policy number may be null while the other is set, and
 * finishDate is never parsed here.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResLand implements Serializable {

    private String policyNoBI;
    private String policyNoCI;
    private String orderStatus;
    private String finishDate;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getPolicyNoBI() {
        return policyNoBI;
    }

    public void setPolicyNoBI(String policyNoBI) {
        this.policyNoBI = policyNoBI;
    }

    public String getPolicyNoCI() {
        return policyNoCI;
    }

    public void setPolicyNoCI(String policyNoCI) {
        this.policyNoCI = policyNoCI;
    }
}
