/*
 * One detail row under an ActivityServiceConfig, pairing giftDetailCode with giftDetailContent as
 * plain strings read and written without checks.
 */
package com.telnedex.mobile.activity.response;

/**
 * 系统重生：活动礼品附加信息
 */
public class ActivityServiceConfigInfo implements java.io.Serializable {
    private String giftDetailCode;
    private String giftDetailContent;

    public String getGiftDetailCode() {
        return giftDetailCode;
    }

    public void setGiftDetailCode(String giftDetailCode) {
        this.giftDetailCode = giftDetailCode;
    }

    public String getGiftDetailContent() {
        return giftDetailContent;
    }

    public void setGiftDetailContent(String giftDetailContent) {
        this.giftDetailContent = giftDetailContent;
    }
}
