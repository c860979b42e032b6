/*
 * Gateway request for Alipay login whose only data is an alipay_openid string, which is null until
 * set and not validated here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//通过支付宝登录
public class ReqLoginByAlipay  extends Parameter implements Serializable {

    private String alipay_openid;



    public String getAlipay_openid() {

        return alipay_openid;
    }

    public void setAlipay_openid(String alipay_openid) {
        this.alipay_openid = alipay_openid;
    }
}
