/*
 * Carries a platform-info response as a Serializable bean: eight lists of rows, three adjustment
 * reason texts and two date strings. Each field has its own getter and setter pair, and the class
 * computes nothing and fills no defaults. Any field a caller does not set stays null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes every element of each list, so the element types must
 * themselves be serializable for Java serialization to succeed.
 */
public class ResQueryPlatformInfo implements Serializable {


    /**
     * Each list getter returns the stored reference itself, so a caller that adds to or clears the
     * returned list changes what this object holds. Setters likewise keep the caller's list rather
     * than copying it.
     */
    private List<ProfitList> profitList;//收益维护
    private List<PeccBZList> peccBZList;//交强险违章浮动系数
    private List<PeccCIPList> peccCIPList;//商业险违章浮动系数
    private List<ClaimBZList> claimBZList;//交强险出险浮动系数
    private List<ClaimCIPList> claimCIPList;//商业险出险浮动系数
    private List<InsureCIPList> insureCIPList;//商业险赔款系数
    private List<PureRiskPremiumList> pureRiskPremiumList;//纯风险保费、附加费用率
    private List<LastPolicyDtoList> lastPolicyDtoList;//商业险上年度赔款方式
    /**
     * The three reason texts have no link in this class to the lists they explain, so setting a
     * list leaves the reasons as they were.
     */
    private String claimAdjustReasonCI;//商业险出险浮动系数调整原因
    private String peccancyAdjustReasonCI;//商业险违章浮动系数调整原因
    private String noPeccancyAdjustReasonCI;//商业险连续两年未违章浮动系数调整原因
    /**
     * Both dates are stored as Strings and parsed nowhere here, so their format is whatever the
     * producer supplies, and no order between them is checked.
     */
    private String firstRegisterDate;//车辆初登日期
    private String transferDate;//车辆过户日期

    public List<ProfitList> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<ProfitList> profitList) {
        this.profitList = profitList;
    }

    public List<PeccBZList> getPeccBZList() {
        return peccBZList;
    }

    public void setPeccBZList(List<PeccBZList> peccBZList) {
        this.peccBZList = peccBZList;
    }

    public List<PeccCIPList> getPeccCIPList() {
        return peccCIPList;
    }

    public void setPeccCIPList(List<PeccCIPList> peccCIPList) {
        this.peccCIPList = peccCIPList;
    }

    public List<ClaimBZList> getClaimBZList() {
        return claimBZList;
    }

    public void setClaimBZList(List<ClaimBZList> claimBZList) {
        this.claimBZList = claimBZList;
    }

    public List<ClaimCIPList> getClaimCIPList() {
        return claimCIPList;
    }

    public void setClaimCIPList(List<ClaimCIPList> claimCIPList) {
        this.claimCIPList = claimCIPList;
    }

    public List<InsureCIPList> getInsureCIPList() {
        return insureCIPList;
    }

    public void setInsureCIPList(List<InsureCIPList> insureCIPList) {
        this.insureCIPList = insureCIPList;
    }

    public List<PureRiskPremiumList> getPureRiskPremiumList() {
        return pureRiskPremiumList;
    }

    public void setPureRiskPremiumList(List<PureRiskPremiumList> pureRiskPremiumList) {
        this.pureRiskPremiumList = pureRiskPremiumList;
    }

    public List<LastPolicyDtoList> getLastPolicyDtoList() {
        return lastPolicyDtoList;
    }

    public void setLastPolicyDtoList(List<LastPolicyDtoList> lastPolicyDtoList) {
        this.lastPolicyDtoList = lastPolicyDtoList;
    }

    public String getClaimAdjustReasonCI() {
        return claimAdjustReasonCI;
    }

    public void setClaimAdjustReasonCI(String claimAdjustReasonCI) {
        this.claimAdjustReasonCI = claimAdjustReasonCI;
    }

    public String getPeccancyAdjustReasonCI() {
        return peccancyAdjustReasonCI;
    }

    public void setPeccancyAdjustReasonCI(String peccancyAdjustReasonCI) {
        this.peccancyAdjustReasonCI = peccancyAdjustReasonCI;
    }

    public String getNoPeccancyAdjustReasonCI() {
        return noPeccancyAdjustReasonCI;
    }

    public void setNoPeccancyAdjustReasonCI(String noPeccancyAdjustReasonCI) {
        this.noPeccancyAdjustReasonCI = noPeccancyAdjustReasonCI;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }
}
