/*
 * Wraps a list of VipPayment in a serializable holder; the getter returns the stored list, which
 * is null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResVipPayment  implements Serializable{

    private List<VipPayment> vipPayments;

    public List<VipPayment> getVipPayments() {
        return vipPayments;
    }

    public void setVipPayments(List<VipPayment> vipPayments) {
        this.vipPayments = vipPayments;
    }
}
