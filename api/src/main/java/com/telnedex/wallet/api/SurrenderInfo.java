/*
 * Serializable record of one claim or surrender on an order, tying an account, a risk code and an
 * order id to a premium, a surrender proportion and a claim amount. Callers either use the
 * ten-argument constructor or start from the empty one and fill fields through setters. Neither
 * path computes or validates anything.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SurrenderInfo implements Serializable {
    private String surrenderID; //理赔id
    private String updateTime; //更新时间
    private String account; // 所属用户
    private String orderId;
    /**
     * amount_cn and riskCode_name sit beside amount and riskCode but are set only through their
     * own setters, and changing one side never updates the other.
     */
    private String amount_cn;
    private String riskCode_name;

    public String getAmount_cn() {
        return amount_cn;
    }

    public void setAmount_cn(String amount_cn) {
        this.amount_cn = amount_cn;
    }

    public String getRiskCode_name() {
        return riskCode_name;
    }

    public void setRiskCode_name(String riskCode_name) {
        this.riskCode_name = riskCode_name;
    }

    /**
     * A Boolean wrapper, so besides true and false it can also hold null.
     */
    private Boolean operationFlag; // true理赔false 退保
    private String riskCode; // 险种编号
    private String sumPremium; // 投保金额
    /**
     * A separate String with no link to operationFlag; the constructor leaves it null, and setting
     * either field leaves the other unchanged.
     */
    private String operation_flag;
    private Double proportion; // 退保比例
    private Integer amount; // 理赔金额

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public SurrenderInfo(){}

    /**
     * Assigns the ten arguments to their fields in order, while amount_cn, riskCode_name and
     * operation_flag stay null. sumPremium is a String and amount is an Integer, so any arithmetic
     * between them needs a conversion by the caller.
     */
    public SurrenderInfo(String surrenderID, String updateTime, String account, String orderId, String riskCode, String sumPremium, Boolean operationFlag, Double proportion, Integer amount, String remarks) {
        this.surrenderID = surrenderID;
        this.updateTime = updateTime;
        this.account = account;
        this.orderId = orderId;
        this.riskCode = riskCode;
        this.sumPremium = sumPremium;
        this.operationFlag = operationFlag;
        this.proportion = proportion;
        this.amount = amount;
        this.remarks = remarks;
    }

    /**
     * Declared after the constructor, yet as an instance field it already exists when the
     * constructor body runs, so the assignment there is valid.
     */
    private String remarks; // 备注

    public String getSurrenderID() {
        return surrenderID;
    }

    public void setSurrenderID(String surrenderID) {
        this.surrenderID = surrenderID;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Boolean getOperationFlag() {
        return operationFlag;
    }

    public void setOperationFlag(Boolean operationFlag) {
        this.operationFlag = operationFlag;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOperation_flag() {
        return operation_flag;
    }

    public void setOperation_flag(String operation_flag) {
        this.operation_flag = operation_flag;
    }
}
