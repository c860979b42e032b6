/*
 * Premium service request that extends Parameter with a product code, the insured age and sex, a
 * plan, an amount and two flag strings. Each is a private field with a plain accessor pair. No
 * defaults or checks are applied, so unset fields reach the consumer as null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqPremiumService extends Parameter implements Serializable {
    private String riskCode; //产品代码
    /**
     * Boxed Integer, so a missing age is null, not 0, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer age; //保障人被保年龄
    private String isSose; //是否SOSE
    private String isSpecial; //是否特批
    //保障计划
    private String insureType;
    private String sex; //保障人性别

    /**
     * Kept as a String, not a number, so any parsing is left to the consumer.
     */
    private String insureAmount; //保险金额

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getIsSose() {
        return isSose;
    }

    public void setIsSose(String isSose) {
        this.isSose = isSose;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInsureAmount() {
        return insureAmount;
    }

    public void setInsureAmount(String insureAmount) {
        this.insureAmount = insureAmount;
    }
}
