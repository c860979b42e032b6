/*
 * Gateway request for the bank list that carries one banktypeName string. An unset name leaves the
 * field null, and nothing here validates it.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 获取银行列表
 */
public class ReqFindByBankName  extends Parameter implements Serializable{
    private String banktypeName;

    public String getBanktypeName() {
        return banktypeName;
    }

    public void setBanktypeName(String banktypeName) {
        this.banktypeName = banktypeName;
    }
}
