/*
 * Describes one gift entry as three strings plus a list of ActivityServiceConfigInfo rows. It is
 * the middle level of the nesting ResActivityService, then ActivityServiceConfig, then
 * ActivityServiceConfigInfo. Every accessor stores or returns its value directly.
 */
package com.telnedex.mobile.activity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 系统重生：活动礼品列表信息
 */
public class ActivityServiceConfig implements Serializable {
    private String giftCode;
    private String giftContent;
    private String giftFlag;
    /**
     * The setter keeps the caller's list reference, so caller and object share one list; it stays
     * null until set.
     */
    private List<ActivityServiceConfigInfo> serviceConfigInfos;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(String giftFlag) {
        this.giftFlag = giftFlag;
    }

    public List<ActivityServiceConfigInfo> getServiceConfigInfos() {
        return serviceConfigInfos;
    }

    public void setServiceConfigInfos(List<ActivityServiceConfigInfo> serviceConfigInfos) {
        this.serviceConfigInfos = serviceConfigInfos;
    }
}
