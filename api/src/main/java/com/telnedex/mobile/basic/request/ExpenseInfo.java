/*
 * Holds the fee and commission rates and amounts for one application as nine boxed Double fields.
 * No method computes anything: each getter returns what its setter stored. An unset value is null
 * rather than zero, so callers doing arithmetic must check for null before unboxing.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ExpenseInfo implements Serializable {


    /**
     * 投保人自定义费率
     */
    private Double userRate;

    /**
     * 营销人员费率
     */
    private Double recommendRate;

    /**
     * 营销人员上级费率
     */
    private Double recommendUpperRate;

    /**
     * 渠道端自定义费率
     */
    private Double channelRate;

    /**
     * 渠道端规则费率
     */
    private Double ruleExpense;

    /**
     * 营销人员佣金
     */
    private Double recommendExpense;

    /**
     * 营销人员上级佣金
     */
    private Double recommendUpperExpense;

    /**
     * 投保折扣系数(该字段为投保折扣系数SettlementRate，默认为1)
     */
    private Double settlementRate;

    /**
     * 投保折扣(投保折扣Settlement为${channelRate}*${settlementRate})
     */
    private Double settlementExpense;

    /**
     * Declared after the fields, but only its value matters for serialization, not its position.
     */
    private static final long serialVersionUID = 1L;

    public Double getUserRate() {
        return userRate;
    }

    public void setUserRate(Double userRate) {
        this.userRate = userRate;
    }

    public Double getRecommendRate() {
        return recommendRate;
    }

    public void setRecommendRate(Double recommendRate) {
        this.recommendRate = recommendRate;
    }

    public Double getRecommendUpperRate() {
        return recommendUpperRate;
    }

    public void setRecommendUpperRate(Double recommendUpperRate) {
        this.recommendUpperRate = recommendUpperRate;
    }

    public Double getChannelRate() {
        return channelRate;
    }

    /**
     * Setting channelRate does not recalculate settlementExpense, because the two are independent
     * fields.
     */
    public void setChannelRate(Double channelRate) {
        this.channelRate = channelRate;
    }

    public Double getRuleExpense() {
        return ruleExpense;
    }

    public void setRuleExpense(Double ruleExpense) {
        this.ruleExpense = ruleExpense;
    }

    public Double getRecommendExpense() {
        return recommendExpense;
    }

    public void setRecommendExpense(Double recommendExpense) {
        this.recommendExpense = recommendExpense;
    }

    public Double getRecommendUpperExpense() {
        return recommendUpperExpense;
    }

    public void setRecommendUpperExpense(Double recommendUpperExpense) {
        this.recommendUpperExpense = recommendUpperExpense;
    }

    public Double getSettlementRate() {
        return settlementRate;
    }

    /**
     * Stored as given, with no default of 1 applied here, so a new instance returns null until
     * this setter is called.
     */
    public void setSettlementRate(Double settlementRate) {
        this.settlementRate = settlementRate;
    }

    public Double getSettlementExpense() {
        return settlementExpense;
    }

    /**
     * This class does not derive the value from channelRate or settlementRate. The caller must
     * compute and set it, and later changes to either rate do not update it.
     */
    public void setSettlementExpense(Double settlementExpense) {
        this.settlementExpense = settlementExpense;
    }
}
