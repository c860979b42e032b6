/*
 * Wraps one list of EngageInfo entries for a serializable response. The list is stored and
 * returned by reference, with no copy or null check.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResEngage implements Serializable {
    private List<EngageInfo> engageList;

    public List<EngageInfo> getEngageList() {
        return engageList;
    }

    public void setEngageList(List<EngageInfo> engageList) {
        this.engageList = engageList;
    }
}
