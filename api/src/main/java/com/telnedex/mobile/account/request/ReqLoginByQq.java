/*
 * Gateway request for QQ login carrying one qq_openid string, which the accessors store and return
 * exactly as given.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 通过qq登录请求
 */
public class ReqLoginByQq  extends Parameter implements Serializable {
    private String qq_openid;



    public String getQq_openid() {

        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }


}
