/*
 * Wraps a list of VipCode in a serializable holder; the list is null until set and is not copied.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResVipCode implements Serializable {

    private List<VipCode> vipCodes;

    public List<VipCode> getVipCodes() {
        return vipCodes;
    }

    public void setVipCodes(List<VipCode> vipCodes) {
        this.vipCodes = vipCodes;
    }
}
