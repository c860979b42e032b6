/*
 * Response wrapping a list of ActivityNewInfo objects from the activity API; lInfos is held by
 * reference and null until set.
 */
package com.telnedex.mobile.activity.response;

import com.telnedex.activity.api.ActivityNewInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 系统重生：活动信息列表
 */
public class ResListActivity implements Serializable {
    private List<ActivityNewInfo> lInfos;

    public List<ActivityNewInfo> getlInfos() {
        return lInfos;
    }

    public void setlInfos(List<ActivityNewInfo> lInfos) {
        this.lInfos = lInfos;
    }
}
