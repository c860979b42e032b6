/*
 * Wraps only the insured person's name in a serializable holder whose getter and setter store it
 * unchanged.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 被保人信息
 */
public class CarOwnerInfo implements Serializable {

    private String insuredName;  //被保险人姓名

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }
}
