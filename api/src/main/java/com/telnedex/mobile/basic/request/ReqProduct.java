/*
 * Product query request that extends Parameter with seven String fields: channel, area, product,
 * scenario, seat count and two flags. All are private, start null and are exposed only through
 * getter and setter pairs with no validation.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqProduct extends Parameter implements Serializable {
    private String partnerCode; //渠道代码
    private String areaCode; //地区代码
    private String riskCode; //产品代码
    private String scenarioCode;  //场景代码
    /**
     * Seat count is a String, so it is not checked as a number here and may be null or empty.
     */
    private String seatCount;  //座位数
    /**
     * Both flags are free strings; this class enforces no allowed values.
     */
    private String carFlag; //车险标志
    private String kindFlag; //险别标志

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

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

    public String getScenarioCode() {
        return scenarioCode;
    }

    public void setScenarioCode(String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getCarFlag() {
        return carFlag;
    }

    public void setCarFlag(String carFlag) {
        this.carFlag = carFlag;
    }

    public String getKindFlag() {
        return kindFlag;
    }

    public void setKindFlag(String kindFlag) {
        this.kindFlag = kindFlag;
    }
}
