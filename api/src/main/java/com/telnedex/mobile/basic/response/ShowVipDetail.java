/*
 * Groups commission figures for one view: an achievement type, a weekly fee string, and five boxed
 * Double amounts for the week, the running total, the not yet withdrawn, the withdrawable and the
 * frozen sums. Accessors pass values through unchanged, and nothing here checks that the parts add
 * up to the total.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ShowVipDetail implements Serializable {
    private String achievType;

    /**
     * The weekly fee is text while the weekly amount is a Double, so the two cannot be combined
     * without parsing first.
     */
    private String fee_week;

    public Double getAomunt_frost() {
        return aomunt_frost;
    }

    public void setAomunt_frost(Double aomunt_frost) {
        this.aomunt_frost = aomunt_frost;
    }

    public String getAchievType() {
        return achievType;
    }

    public void setAchievType(String achievType) {
        this.achievType = achievType;
    }

    public String getFee_week() {
        return fee_week;
    }

    public void setFee_week(String fee_week) {
        this.fee_week = fee_week;
    }

    public Double getAmount_week() {
        return amount_week;
    }

    public void setAmount_week(Double amount_week) {
        this.amount_week = amount_week;
    }

    public Double getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(Double amount_total) {
        this.amount_total = amount_total;
    }

    private Double amount_week;//本周团队提成
    private Double amount_total;//累积团队提成
    private Double amount_nowithd;//未提现提成
    private Double amount_withdraw;//可提现提成
    private Double aomunt_frost;//冻结提成

    public Double getAmount_nowithd() {
        return amount_nowithd;
    }

    public void setAmount_nowithd(Double amount_nowithd) {
        this.amount_nowithd = amount_nowithd;
    }

    public Double getAmount_withdraw() {
        return amount_withdraw;
    }

    public void setAmount_withdraw(Double amount_withdraw) {
        this.amount_withdraw = amount_withdraw;
    }
}
