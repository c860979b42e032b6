/*
 * Holds one vipurl string, stored and returned as given with no format check.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResVipDetail  implements Serializable {

    private String vipurl;

    public String getVipurl() {
        return vipurl;
    }

    public void setVipurl(String vipurl) {
        this.vipurl = vipurl;
    }
}
