/*
 * Describes one performance indicator for display: its type, code and name, three BigDecimal
 * values (the indicator value, the total and the difference), a background colour, a font colour
 * and a unit. Every accessor stores or returns a value unchanged. The difference is a field of its
 * own, not computed from the other two.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 描述<b>指标信息</b>
 * </p>
 */
public class TargetInfoDto implements Serializable {

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Values are BigDecimal, so comparisons should use compareTo. equals also compares scale,
     * which makes 1.0 and 1.00 unequal.
     */
    public BigDecimal getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(BigDecimal targetValue) {
        this.targetValue = targetValue;
    }

    public BigDecimal getTargetTotalValue() {
        return targetTotalValue;
    }

    public void setTargetTotalValue(BigDecimal targetTotalValue) {
        this.targetTotalValue = targetTotalValue;
    }

    /**
     * Because the difference is set on its own, nothing keeps it consistent with the value and the
     * total. A caller that needs it to match must compute it from those two.
     */
    public BigDecimal getTargetDifferValue() {
        return targetDifferValue;
    }

    public void setTargetDifferValue(BigDecimal targetDifferValue) {
        this.targetDifferValue = targetDifferValue;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 指标类型
     */
    private String targetType;
    /**
     * 指标编码
     */
    private String targetCode;
    /**
     * 指标名称
     */
    private String targetName;
    /**
     * 指标值
     */
    private BigDecimal targetValue;
    /**
     * 总指标值
     */
    private BigDecimal targetTotalValue;
    /**
     * 差额值
     */
    private BigDecimal targetDifferValue;
    /**
     * 底色
     */
    private String backColor;
    /**
     * 字体颜色
     */
    private String displayColor;
    // 单位
    private String unit;
}
