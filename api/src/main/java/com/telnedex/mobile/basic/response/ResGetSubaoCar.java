/*
 * Carries one URL string in a serializable response; the getter returns what the setter stored, or
 * null until it is set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetSubaoCar implements Serializable{
    private String subaoCarUrl;

    public String getSubaoCarUrl() {
        return subaoCarUrl;
    }

    public void setSubaoCarUrl(String subaoCarUrl) {
        this.subaoCarUrl = subaoCarUrl;
    }
}
