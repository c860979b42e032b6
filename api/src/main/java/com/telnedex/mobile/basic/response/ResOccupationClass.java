/*
 * Wraps one list of OccupationClassDto entries as topCategoryList. The accessors store and return
 * the same reference, without sorting, copying or null checks.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 热门职业信息响应
 */
public class ResOccupationClass implements Serializable {
    private List<OccupationClassDto> topCategoryList;

    public List<OccupationClassDto> getTopCategoryList() {
        return topCategoryList;
    }

    public void setTopCategoryList(List<OccupationClassDto> topCategoryList) {
        this.topCategoryList = topCategoryList;
    }
}
