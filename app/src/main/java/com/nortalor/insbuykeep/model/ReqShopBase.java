/*
 * Request parameter object that adds a login code to the gateway Parameter base and stays
 * Serializable for passing between components.
 */
package com.nortalor.insbuykeep.model;

import com.telnedex.common.gateway.Parameter;
import java.io.Serializable;

/**
 * 店铺信息请求
 */
public class ReqShopBase extends Parameter implements Serializable {

    private String loginCode;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }
}
