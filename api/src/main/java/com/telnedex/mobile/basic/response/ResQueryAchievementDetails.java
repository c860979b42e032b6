/*
 * Serializable result that returns the query type and role code alongside a list of
 * AchievementDetailDto. The two codes are Strings set independently of the list, so nothing here
 * checks that each detail matches them.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResQueryAchievementDetails implements Serializable {
    private String queryType;
    private String roleCode;
    private List<AchievementDetailDto> detailList;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public List<AchievementDetailDto> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AchievementDetailDto> detailList) {
        this.detailList = detailList;
    }
}
