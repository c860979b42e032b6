/*
 * Serializable line item for one coverage kind, with its amount, premium, benchmark premium,
 * quantity and flags. Numeric values mix types: amount, benchmarkPremium and premiumChange are
 * Double, quantity is Integer, while premium and unitAmount are Strings.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class RenewKind implements Serializable {
    private String kindCode;
    private String kindName;
    /**
     * Wrapper types (Double, Integer) let an unset value stay null instead of zero; a caller that
     * unboxes one must check for null first, or a NullPointerException follows.
     */
    private Double amount;
    /**
     * Premium is text while benchmarkPremium is numeric, so comparing the two needs premium parsed
     * first.
     */
    private String premium;
    private Double benchmarkPremium;
    private String mainFlag;
    /**
     * The spelling specailFlag is part of the accessor names getSpecailFlag and setSpecailFlag,
     * and so of the bean property name any mapper sees.
     */
    private String specailFlag;
    private Integer quantity;
    private String unitAmount;
    private String modeCode;
    private Double premiumChange;

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public Double getBenchmarkPremium() {
        return benchmarkPremium;
    }

    public void setBenchmarkPremium(Double benchmarkPremium) {
        this.benchmarkPremium = benchmarkPremium;
    }

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getSpecailFlag() {
        return specailFlag;
    }

    public void setSpecailFlag(String specailFlag) {
        this.specailFlag = specailFlag;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(String unitAmount) {
        this.unitAmount = unitAmount;
    }

    public String getModeCode() {
        return modeCode;
    }

    public void setModeCode(String modeCode) {
        this.modeCode = modeCode;
    }

    public Double getPremiumChange() {
        return premiumChange;
    }

    public void setPremiumChange(Double premiumChange) {
        this.premiumChange = premiumChange;
    }
}
