/*
 * Request bean for an integral regulation call, carrying two Double amounts and five String codes.
 * Each value sits in a private field that is read or replaced only through its getter and setter
 * pair. Fields start null and nothing here checks them, so a caller that skips a setter passes
 * null onward. It extends the gateway Parameter type, so it can be handed to anything that takes a
 * Parameter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqIntegralRegulation extends Parameter implements Serializable {
    /**
     * Boxed Double, so an unset price stays null rather than 0.0; a caller that unboxes it must
     * check for null first.
     */
    private Double purchasePrice; //原金价
    private String insuranceFlag; //投保标志
    private String riskCode; //产品代码
    private String partnerCode; //渠道
    private String triggerLink; //触发环节
    /**
     * Also a boxed Double that stays null when not set.
     */
    private Double thisPremium;  //保费
    private String areaCode; //地区代码

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getInsuranceFlag() {
        return insuranceFlag;
    }

    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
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

    public String getTriggerLink() {
        return triggerLink;
    }

    public void setTriggerLink(String triggerLink) {
        this.triggerLink = triggerLink;
    }

    public Double getThisPremium() {
        return thisPremium;
    }

    public void setThisPremium(Double thisPremium) {
        this.thisPremium = thisPremium;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
