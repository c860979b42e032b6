/*
 * Holds one non-vehicle insurance plan as a mutable, serializable bean: scalar plan attributes
 * plus three nested lists of kind, item and clause rows. Each property is reached only through its
 * getter and setter pair, and no method checks, converts or relates values. Codes, flags, amounts,
 * premiums, ages and the selection cap all travel as raw strings that consumers must parse
 * themselves. Nothing is set at construction, so any getter returns null until its setter runs.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描述<b>无车险套餐信息</b>
 * </p>
 */
public class Scenario implements Serializable {

    /**
     * Returns the selection cap exactly as stored; being a String, it may be null, empty or
     * non-numeric, and nothing here compares it with the size of itemList.
     */
    public String getNumMax() {
        return numMax;
    }

    public void setNumMax(String numMax) {
        this.numMax = numMax;
    }

    /**
     * Returns the same list object handed to setItemList, not a copy, so changes made through
     * either reference are seen by the other.
     */
    public List<NoCarProductItemDto> getItemList() {
        return itemList;
    }

    public void setItemList(List<NoCarProductItemDto> itemList) {
        this.itemList = itemList;
    }

    /**
     * Like the other list accessors, the clause list is shared by reference and stays null when
     * never set.
     */
    public List<NoCarProductClauseDto> getClauseList() {
        return clauseList;
    }

    public void setClauseList(List<NoCarProductClauseDto> clauseList) {
        this.clauseList = clauseList;
    }

    public List<NoCarProductKindDto> getKindList() {
        return kindList;
    }

    public void setKindList(List<NoCarProductKindDto> kindList) {
        this.kindList = kindList;
    }

    /**
     * 方案编码
     */
    private String scenarioCode;
    /**
     * 方案名称
     */
    private String scenarioName;
    /**
     * 缺省标志
     */
    private String defultFlag;
    /**
     * 投保险种
     */
    private String insureType;
    /**
     * 是否特殊
     */
    private String isSpecial;
    /**
     * 单位保额
     */
    private String unitAmount;
    /**
     * 单位保费
     */
    private String unitPremium;

    /**
     * 起保时间延期
     */
    private String startDateDif;
    /**
     * 最小年龄
     */
    private String ageStart;
    /**
     * 最大年龄
     */
    private String ageEnd;
    /**
     * 险种表KINDLIST
     */
    private List<NoCarProductKindDto> kindList;
    /**
     * 选中人数限定表ITEMLIST
     */
    private List<NoCarProductItemDto> itemList;
    /**
     * 责任表ITEM CLAUSE
     */
    private List<NoCarProductClauseDto> clauseList;
    /**
     * 选中上限
     */
    private String numMax;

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

    public String getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(String unitAmount) {
        this.unitAmount = unitAmount;
    }

    public String getUnitPremium() {
        return unitPremium;
    }

    public void setUnitPremium(String unitPremium) {
        this.unitPremium = unitPremium;
    }

    public String getStartDateDif() {
        return startDateDif;
    }

    public void setStartDateDif(String startDateDif) {
        this.startDateDif = startDateDif;
    }

    public String getDefultFlag() {
        return defultFlag;
    }

    public void setDefultFlag(String defultFlag) {
        this.defultFlag = defultFlag;
    }

    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    /**
     * The age bounds are separate strings, and nothing here checks that ageStart is at most
     * ageEnd. A caller comparing them must parse both first, because as strings "9" sorts after
     * "10".
     */
    public String getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(String ageStart) {
        this.ageStart = ageStart;
    }

    public String getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(String ageEnd) {
        this.ageEnd = ageEnd;
    }
}
