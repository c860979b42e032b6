/*
 * Person info query request that extends Parameter with a system code, a request type, a person
 * type, a user code and an update date range. All six fields are private Strings with plain
 * accessor pairs, no defaults and no checks.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryPersonInfo extends Parameter implements Serializable {

    private String systemCode; //系统代码
    private String requestType; //请求类型
    private String personType; //人员类型
    private String userCode; //用户代码
    /**
     * Both dates are kept as Strings, so this class checks neither their format nor whether the
     * start comes before the end.
     */
    private String updateStartDay; //更新开始日期
    private String updateEndDay; //更新结束日期

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUpdateStartDay() {
        return updateStartDay;
    }

    public void setUpdateStartDay(String updateStartDay) {
        this.updateStartDay = updateStartDay;
    }

    public String getUpdateEndDay() {
        return updateEndDay;
    }

    public void setUpdateEndDay(String updateEndDay) {
        this.updateEndDay = updateEndDay;
    }
}
