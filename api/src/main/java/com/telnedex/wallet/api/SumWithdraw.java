/*
 * Serializable holder for withdrawal summary figures grouped by an operator and a withdrawal date.
 * It pairs an Integer count with a Double amount for four outcomes: total, drawn, finished and
 * failed. It carries no logic, and each getter returns exactly what its setter stored. All fields
 * start null, so a reader must treat a missing count or amount as unset rather than as zero.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SumWithdraw implements Serializable {
    private String operator;
    /**
     * Stored as a plain String, so its format is whatever the caller puts in; nothing here parses
     * or checks it.
     */
    private String withdrawDate;
    /**
     * Each Num field counts records and the matching Amount field holds their sum; no code here
     * ties the other pairs to totalNum or totalAmount.
     */
    private Integer totalNum;
    private Double totalAmount;
    private Integer drawedNum;
    private Double drawedAmount;
    private Integer finishedNum;
    private Double finishedAmount;
    private Integer failNum;
    private Double failAmount;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getDrawedNum() {
        return drawedNum;
    }

    public void setDrawedNum(Integer drawedNum) {
        this.drawedNum = drawedNum;
    }

    public Double getDrawedAmount() {
        return drawedAmount;
    }

    public void setDrawedAmount(Double drawedAmount) {
        this.drawedAmount = drawedAmount;
    }

    public Integer getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(Integer finishedNum) {
        this.finishedNum = finishedNum;
    }

    public Double getFinishedAmount() {
        return finishedAmount;
    }

    public void setFinishedAmount(Double finishedAmount) {
        this.finishedAmount = finishedAmount;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Double getFailAmount() {
        return failAmount;
    }

    public void setFailAmount(Double failAmount) {
        this.failAmount = failAmount;
    }
}
