/*
 * Carries an allowance summary as a Serializable bean: three BigDecimal amounts, a status text, a
 * start and end date, and a list of ThisMonthAllowanceDto entries. Each field has a plain getter
 * and setter with no checks or defaults, so any field a caller does not set stays null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization computes this class's version id from its members because none is declared,
 * so adding, removing or retyping a field changes that id, and objects written with the older
 * shape no longer read back.
 */
public class ResQueryMyAllowance implements Serializable{
    private BigDecimal expectAllowance;//截止昨日累计收益
    /**
     * Both summary dates are kept as Strings and parsed nowhere here, so no format or
     * start-before-end order is checked.
     */
    private String summaryStartDate;//汇总起始日
    private String summaryEndDate;//汇总截止日
    private BigDecimal lastMonthAllowance;//上月报销收益
    /**
     * Like the other amounts it is a BigDecimal, so compare with compareTo rather than equals: 1.0
     * and 1.00 give 0 from compareTo but false from equals.
     */
    private BigDecimal thisYearAllowance;
    private String lastMonthAllowanceStatus;//上月报销收益状态
    private List<ThisMonthAllowanceDto> thisMonthAllowanceList;

    public BigDecimal getExpectAllowance() {
        return expectAllowance;
    }

    public void setExpectAllowance(BigDecimal expectAllowance) {
        this.expectAllowance = expectAllowance;
    }

    public String getSummaryStartDate() {
        return summaryStartDate;
    }

    public void setSummaryStartDate(String summaryStartDate) {
        this.summaryStartDate = summaryStartDate;
    }

    public String getSummaryEndDate() {
        return summaryEndDate;
    }

    public void setSummaryEndDate(String summaryEndDate) {
        this.summaryEndDate = summaryEndDate;
    }

    public BigDecimal getLastMonthAllowance() {
        return lastMonthAllowance;
    }

    public void setLastMonthAllowance(BigDecimal lastMonthAllowance) {
        this.lastMonthAllowance = lastMonthAllowance;
    }

    public BigDecimal getThisYearAllowance() {
        return thisYearAllowance;
    }

    public void setThisYearAllowance(BigDecimal thisYearAllowance) {
        this.thisYearAllowance = thisYearAllowance;
    }

    public List<ThisMonthAllowanceDto> getThisMonthAllowanceList() {
        return thisMonthAllowanceList;
    }

    public void setThisMonthAllowanceList(List<ThisMonthAllowanceDto> thisMonthAllowanceList) {
        this.thisMonthAllowanceList = thisMonthAllowanceList;
    }

    public String getLastMonthAllowanceStatus() {
        return lastMonthAllowanceStatus;
    }

    public void setLastMonthAllowanceStatus(String lastMonthAllowanceStatus) {
        this.lastMonthAllowanceStatus = lastMonthAllowanceStatus;
    }
}
