/*
 * Describes the current month's allowance: its standard type and name, the current and next
 * allowance as BigDecimal, an indicator name, indicator and performance values held as text, and a
 * flag for an insurer attribution hint. Accessors only copy values in and out.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 本月津贴
 */
public class ThisMonthAllowanceDto implements Serializable {
    public String getAllowanceType() {
        return allowanceType;
    }

    public void setAllowanceType(String allowanceType) {
        this.allowanceType = allowanceType;
    }

    /**
     * 津贴标准类型
     */
    private String allowanceType;
    /**
     * 津贴标准名称
     */
    private String allowanceName;
    /**
     * 当前津贴
     */
    private BigDecimal currentAllowance;
    /**
     * 下月津贴
     */
    private BigDecimal nextAllowance;
    /**
     * 总指标
     */
    private String targetName;
    /**
     * 指标值
     */
    private String targetTotalValue;
    /**
     * 业绩值
     */
    private String targetNextValue;
    /**
     * 保司归属提示标识
     */
    private String checkFlag;

    public String getAllowanceName() {
        return allowanceName;
    }

    public void setAllowanceName(String allowanceName) {
        this.allowanceName = allowanceName;
    }

    /**
     * Current and next allowance are BigDecimal while the indicator and performance values are
     * Strings, so comparing a performance value with an allowance needs parsing first.
     */
    public BigDecimal getCurrentAllowance() {
        return currentAllowance;
    }

    public void setCurrentAllowance(BigDecimal currentAllowance) {
        this.currentAllowance = currentAllowance;
    }

    public BigDecimal getNextAllowance() {
        return nextAllowance;
    }

    public void setNextAllowance(BigDecimal nextAllowance) {
        this.nextAllowance = nextAllowance;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetTotalValue() {
        return targetTotalValue;
    }

    public void setTargetTotalValue(String targetTotalValue) {
        this.targetTotalValue = targetTotalValue;
    }

    /**
     * The next value is described as performance, not as the next allowance. It is a separate
     * string and is not derived from nextAllowance.
     */
    public String getTargetNextValue() {
        return targetNextValue;
    }

    public void setTargetNextValue(String targetNextValue) {
        this.targetNextValue = targetNextValue;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }
}
