/*
 * Bundles commission rate settings as boxed Doubles: fixed and floating rates, two settlement
 * share rates, peopleRate, a channel rate, and a rate for buying only commercial or compulsory
 * vehicle cover. Accessors store and return each value unchanged, and any rate left unset reads as
 * null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class VipPayment implements Serializable {
    /**
     * 固定提成点比例
     */
    private Double fixedRate;
    /**
     * 浮动提成点比例
     */
    private Double floatRate;
    /**
     * 结佣比例一
     */
    private Double shareRate1;
    /**
     * 结佣比例二
     */
    private Double shareRate2;
    private Double peopleRate;
    /**
     * 渠道提成比例
     */
    private Double channelRate;
    /**
     * 单交商业或机动车险提成比例
     */
    private Double onlyCIRate;

    public Double getFixedRate() {
        return fixedRate;
    }

    public void setFixedRate(Double fixedRate) {
        this.fixedRate = fixedRate;
    }

    public Double getFloatRate() {
        return floatRate;
    }

    public void setFloatRate(Double floatRate) {
        this.floatRate = floatRate;
    }

    /**
     * The two share rates are independent fields; nothing here requires them, or any other rates,
     * to sum to a total.
     */
    public Double getShareRate1() {
        return shareRate1;
    }

    public void setShareRate1(Double shareRate1) {
        this.shareRate1 = shareRate1;
    }

    public Double getShareRate2() {
        return shareRate2;
    }

    public void setShareRate2(Double shareRate2) {
        this.shareRate2 = shareRate2;
    }

    /**
     * peopleRate is stored and returned the same way as the other rates, with no conversion.
     */
    public Double getPeopleRate() {
        return peopleRate;
    }

    public void setPeopleRate(Double peopleRate) {
        this.peopleRate = peopleRate;
    }

    public Double getChannelRate() {
        return channelRate;
    }

    public void setChannelRate(Double channelRate) {
        this.channelRate = channelRate;
    }

    public Double getOnlyCIRate() {
        return onlyCIRate;
    }

    public void setOnlyCIRate(Double onlyCIRate) {
        this.onlyCIRate = onlyCIRate;
    }
}
