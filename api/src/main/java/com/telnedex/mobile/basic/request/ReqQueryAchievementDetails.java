/*
 * Achievement detail query request that extends Parameter with three String selectors: query type,
 * role code and dimension type. Each is held in a private field with a plain getter and setter,
 * and none is given a default.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryAchievementDetails extends Parameter implements Serializable {
    private String queryType; //查询类型
    private String roleCode; //角色代码
    private String dimensionType ;//维度类型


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

    public String getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(String dimensionType) {
        this.dimensionType = dimensionType;
    }
}
