/*
 * Carries one detail line of a plan, made of a name, a numeric amount and its unit, as a
 * serializable bean with plain getters and setters.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * <p>
 * 描述<b>描述套餐详情</b>
 * </p>
 */
public class ScenarioDetails implements Serializable{
    /**
     * 险种名称
     */
    private String detaillName;
    /**
     * 保额
     */
    private Double detailAmount;
    /**
     * 计量单位
     */
    private String detailUnit;

    public String getDetaillName() {
        return detaillName;
    }

    public void setDetaillName(String detaillName) {
        this.detaillName = detaillName;
    }

    /**
     * The amount is a boxed Double, so it is null until set, and unboxing it into a double before
     * then throws NullPointerException.
     */
    public Double getDetailAmount() {
        return detailAmount;
    }

    public void setDetailAmount(Double detailAmount) {
        this.detailAmount = detailAmount;
    }

    public String getDetailUnit() {
        return detailUnit;
    }

    public void setDetailUnit(String detailUnit) {
        this.detailUnit = detailUnit;
    }
}
