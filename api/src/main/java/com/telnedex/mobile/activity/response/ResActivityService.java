/*
 * Top of the gift response nesting: wraps a list of ActivityServiceConfig entries, held by
 * reference and null until set.
 */
package com.telnedex.mobile.activity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 系统重生：活动礼品信息
 */
public class ResActivityService implements Serializable {
    private List<ActivityServiceConfig> serviceConfigs;

    public List<ActivityServiceConfig> getServiceConfigs() {
        return serviceConfigs;
    }

    public void setServiceConfigs(List<ActivityServiceConfig> serviceConfigs) {
        this.serviceConfigs = serviceConfigs;
    }
}
