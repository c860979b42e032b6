/*
 * Gateway request for binding WeChat whose only data is the wechat_openid string, which is null
 * until the setter runs.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 绑定微信
 */
public class ReqBindWechat extends Parameter implements Serializable {

    private String wechat_openid;



    public String getWechat_openid() {

        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }


}
