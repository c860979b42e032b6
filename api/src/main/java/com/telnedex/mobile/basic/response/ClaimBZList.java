/*
 * Holds one claim record (insurer name, policy number, accident and case-close times, and paid
 * amount) as strings with plain accessors and no validation, so each unset value is null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ClaimBZList implements Serializable {

    private String insurerComName; //所属公司
    private String policyNo;  //保单号
    private String accidentTime;  //出险时间
    private String endcaseTime;  //结案时间
    /**
     * claimAmount is text, so totals across records need each value parsed first, preferably to
     * BigDecimal; a null or empty entry throws during parsing instead of counting as zero.
     */
    private String claimAmount; //赔付金额

    public String getInsurerComName() {
        return insurerComName;
    }

    public void setInsurerComName(String insurerComName) {
        this.insurerComName = insurerComName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public String getEndcaseTime() {
        return endcaseTime;
    }

    public void setEndcaseTime(String endcaseTime) {
        this.endcaseTime = endcaseTime;
    }

    public String getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }
}
