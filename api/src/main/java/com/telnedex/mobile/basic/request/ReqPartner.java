/*
 * Request bean for a partner lookup that extends Parameter with four String codes: area, product,
 * channel and login account. Each field is private, starts null and is read or set only through
 * its own accessor pair, with no validation or defaults.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 获取合作伙伴
 */
public class ReqPartner extends Parameter implements Serializable{
    private String areaCode; //地区
    private String riskCode; //产品代码
    private String partnerCode; //渠道代码
    /**
     * The account string is stored as given; nothing here trims or checks it.
     */
    private String zdnetAccount; //登录账号

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getZdnetAccount() {
        return zdnetAccount;
    }

    public void setZdnetAccount(String zdnetAccount) {
        this.zdnetAccount = zdnetAccount;
    }
}
