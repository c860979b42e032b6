/*
 * Adds a list of VipAddPayment to what it inherits from Parameter; the list starts null, and the
 * getter returns the stored reference.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ResVipAddPayment  extends Parameter implements Serializable{

    private List<VipAddPayment> vipAddPayments;

    public List<VipAddPayment> getVipAddPayments() {
        return vipAddPayments;
    }

    public void setVipAddPayments(List<VipAddPayment> vipAddPayments) {
        this.vipAddPayments = vipAddPayments;
    }

}
