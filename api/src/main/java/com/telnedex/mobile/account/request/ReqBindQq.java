/*
 * Gateway request for binding QQ that carries one qq_openid string, stored and returned without
 * any check.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 绑定qq
 */
public class ReqBindQq extends Parameter implements Serializable {

    private String qq_openid;



    public String getQq_openid() {

        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }


}
