/*
 * Holds two plain strings, systemCode and userMobileNo, each null until set. The setters store any
 * value, including null, without checks.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRoleMenu extends Parameter implements Serializable {

    /**
     * 平台来源标示
     */
    private String systemCode;

    /**
     * 员工手机号
     *
     */
    private String userMobileNo;

    /**
     * The mobile number is kept as text, so leading zeros or a plus sign survive unchanged.
     */
    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
