/*
 * Holds one value-added service entry as a code and a content string, both stored and returned
 * unchanged.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

/**
 * 增值服务列表Dto
 */
public class GiftServiceConfig implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 增值服务代码
     */
    private String giftDetailCode;

    /**
     * 计划代码	内部控制值，无业
     */
    private String giftDetailContent;


    public String getGiftDetailCode() {
        return giftDetailCode;
    }

    public void setGiftDetailCode(String giftDetailCode) {
        this.giftDetailCode = giftDetailCode;
    }

    /**
     * Returns the content exactly as set, or null until setGiftDetailContent is called.
     */
    public String getGiftDetailContent() {
        return giftDetailContent;
    }

    public void setGiftDetailContent(String giftDetailContent) {
        this.giftDetailContent = giftDetailContent;
    }
}
