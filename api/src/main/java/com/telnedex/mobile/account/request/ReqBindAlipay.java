/*
 * Gateway request for binding an Alipay account whose only data is the alipay_openid string,
 * returned exactly as set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//绑定支付宝请求
public class ReqBindAlipay extends Parameter implements Serializable {


    private String alipay_openid;



    public String getAlipay_openid() {

        return alipay_openid;
    }

    public void setAlipay_openid(String alipay_openid) {
        this.alipay_openid = alipay_openid;
    }

}
