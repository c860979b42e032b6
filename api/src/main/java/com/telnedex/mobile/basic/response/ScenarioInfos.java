/*
 * Summarises a plan for a response: code, name, numeric unit amount, unit premium and rule
 * expense, a string selection cap, and a list of ScenarioDetails rows. Accessors only store and
 * return values; nothing computes one field from another.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描述<b>描述套餐信息</b>
 * </p>
 */
public class ScenarioInfos implements Serializable {
    /**
     * 套餐编码
     */
    private String scenarioCode;
    /**
     * 套餐名称
     */
    private String scenarioName;
    /**
     * 单位保额
     */
    private Double unitAmount;
    /**
     * 单位保费
     */
    private Double unitPremium;
    /**
     * 规则费用
     */
    private Double ruleExpense;
    /**
     * 选中上限
     */
    private String numMax;

    /**
     * The field behind this pair is named exactly like the ScenarioDetails type. Java reads the
     * name as the type in type positions and as the field in expressions, so the unqualified
     * assignment in the setter writes the field. The list is stored and returned by reference.
     */
    public List<ScenarioDetails> getScenarioDetails() {
        return ScenarioDetails;
    }

    public void setScenarioDetails(List<ScenarioDetails> scenarioDetails) {
        ScenarioDetails = scenarioDetails;
    }

    private List<ScenarioDetails> ScenarioDetails;

    public String getScenarioCode() {
        return scenarioCode;
    }

    public void setScenarioCode(String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public Double getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(Double unitAmount) {
        this.unitAmount = unitAmount;
    }

    public Double getUnitPremium() {
        return unitPremium;
    }

    public void setUnitPremium(Double unitPremium) {
        this.unitPremium = unitPremium;
    }

    /**
     * Rule expense is its own field; it is not derived from unit amount or unit premium.
     */
    public Double getRuleExpense() {
        return ruleExpense;
    }

    public void setRuleExpense(Double ruleExpense) {
        this.ruleExpense = ruleExpense;
    }

    public String getNumMax() {
        return numMax;
    }

    public void setNumMax(String numMax) {
        this.numMax = numMax;
    }
}
