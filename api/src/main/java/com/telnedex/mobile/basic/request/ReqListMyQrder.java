/*
 * Single-field request that extends Parameter and carries one customsID string, set and read
 * through its accessor pair.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListMyQrder extends Parameter implements Serializable {
    private String customsID;

    public String getCustomsID() {
        return customsID;
    }

    public void setCustomsID(String customsID) {
        this.customsID = customsID;
    }
}
