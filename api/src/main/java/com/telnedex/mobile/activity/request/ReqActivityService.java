/*
 * Holds one biPremium string as a serializable request on top of whatever Parameter supplies, read
 * and written without checks.
 */
package com.telnedex.mobile.activity.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 系统重生：活动礼品列表
 */
public class ReqActivityService extends Parameter implements Serializable {
    private String biPremium;

    public String getBiPremium() {
        return biPremium;
    }

    public void setBiPremium(String biPremium) {
        this.biPremium = biPremium;
    }
}
