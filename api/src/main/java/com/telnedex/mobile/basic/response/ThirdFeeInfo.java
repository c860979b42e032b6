/*
 * Carries rate settings for fee and commission splits: plan-mode user, recommender and upper
 * recommender rates, a remainder-mode channel rate, a vehicle and vessel tax rate, and BI and CI
 * variants of the user, recommender, upper recommender, channel, manager and designated staff
 * rates. All seventeen values are Strings with plain getters and setters. No parsing, defaulting
 * or range check happens here, and an unset rate reads as null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * <p>
 * 描述<b>第三方费用信息</b>
 * </p>
 */
public class ThirdFeeInfo implements Serializable {
    /**
     * 套餐方式-用户费用比例
     */
    private String userRate;
    /**
     * 套餐方式-推荐费比例
     */
    private String recommendRate;
    /**
     * 套餐方式-上级推荐费比例
     */
    private String recommendUpperRate;
    /**
     * 余整方式-渠道费用比例
     */
    private String channelRate;
    /**
     * 车船税比例
     */
    private String carShipTaxRate;
    /**
     * 业务员提成-BI
     */
    private String userRateBI;
    /**
     * 业务员提成-CI
     */
    private String userRateCI;
    /**
     * 业务员(销售员)推荐佣金比例-BI
     */
    private String recommendRateBI;
    /**
     * 业务员(销售员)推荐佣金比例-CI
     */
    private String recommendRateCI;
    /**
     * 管理员(销售员)推荐佣金比例-BI
     */
    private String recommendUpperRateBI;
    /**
     * 管理员(销售员)推荐佣金比例-CI
     */
    private String recommendUpperRateCI;
    /**
     * 渠道提成BI
     */
    private String channelRateBI;
    /**
     * 渠道提成CI
     */
    private String channelRateCI;
    /**
     * 主管享受本部门的BI提成比例
     */
    private String managerProportionBI;
    /**
     * 主管享受本部门的CI提成比例
     */
    private String managerProportionCI;
    /**
     * 指定业务员BI提成
     */
    private String biCommissionerRate;
    /**
     * 指定业务员CI提成
     */
    private String ciCommissionerRate;

    /**
     * The first four rates come in one plain form, while later ones split into BI and CI pairs.
     * Both sets are stored side by side, and no rule here chooses between them.
     */
    public String getUserRate() {
        return userRate;
    }

    public void setUserRate(String userRate) {
        this.userRate = userRate;
    }

    public String getRecommendRate() {
        return recommendRate;
    }

    public void setRecommendRate(String recommendRate) {
        this.recommendRate = recommendRate;
    }

    public String getRecommendUpperRate() {
        return recommendUpperRate;
    }

    public void setRecommendUpperRate(String recommendUpperRate) {
        this.recommendUpperRate = recommendUpperRate;
    }

    /**
     * Because values are text, this class cannot tell a rate written as "0.15" from one written as
     * "15"; the reader decides the scale.
     */
    public String getChannelRate() {
        return channelRate;
    }

    public void setChannelRate(String channelRate) {
        this.channelRate = channelRate;
    }

    /**
     * The tax rate has no BI or CI variant, unlike every rate from userRateBI onward.
     */
    public String getCarShipTaxRate() {
        return carShipTaxRate;
    }

    public void setCarShipTaxRate(String carShipTaxRate) {
        this.carShipTaxRate = carShipTaxRate;
    }

    /**
     * Each BI setter and its CI partner are independent. Setting one leaves the other null, so a
     * caller reading both must handle a missing half.
     */
    public String getUserRateBI() {
        return userRateBI;
    }

    public void setUserRateBI(String userRateBI) {
        this.userRateBI = userRateBI;
    }

    public String getUserRateCI() {
        return userRateCI;
    }

    public void setUserRateCI(String userRateCI) {
        this.userRateCI = userRateCI;
    }

    public String getRecommendRateBI() {
        return recommendRateBI;
    }

    public void setRecommendRateBI(String recommendRateBI) {
        this.recommendRateBI = recommendRateBI;
    }

    public String getRecommendRateCI() {
        return recommendRateCI;
    }

    public void setRecommendRateCI(String recommendRateCI) {
        this.recommendRateCI = recommendRateCI;
    }

    public String getRecommendUpperRateBI() {
        return recommendUpperRateBI;
    }

    public void setRecommendUpperRateBI(String recommendUpperRateBI) {
        this.recommendUpperRateBI = recommendUpperRateBI;
    }

    public String getRecommendUpperRateCI() {
        return recommendUpperRateCI;
    }

    public void setRecommendUpperRateCI(String recommendUpperRateCI) {
        this.recommendUpperRateCI = recommendUpperRateCI;
    }

    public String getChannelRateBI() {
        return channelRateBI;
    }

    public void setChannelRateBI(String channelRateBI) {
        this.channelRateBI = channelRateBI;
    }

    public String getChannelRateCI() {
        return channelRateCI;
    }

    public void setChannelRateCI(String channelRateCI) {
        this.channelRateCI = channelRateCI;
    }

    /**
     * Manager proportions use the word proportion rather than rate, but they are kept the same
     * way, as unparsed strings.
     */
    public String getManagerProportionBI() {
        return managerProportionBI;
    }

    public void setManagerProportionBI(String managerProportionBI) {
        this.managerProportionBI = managerProportionBI;
    }

    public String getManagerProportionCI() {
        return managerProportionCI;
    }

    public void setManagerProportionCI(String managerProportionCI) {
        this.managerProportionCI = managerProportionCI;
    }

    /**
     * The designated staff pair puts the BI or CI mark first in the name, so both spellings need
     * searching when rate names change.
     */
    public String getBiCommissionerRate() {
        return biCommissionerRate;
    }

    public void setBiCommissionerRate(String biCommissionerRate) {
        this.biCommissionerRate = biCommissionerRate;
    }

    public String getCiCommissionerRate() {
        return ciCommissionerRate;
    }

    public void setCiCommissionerRate(String ciCommissionerRate) {
        this.ciCommissionerRate = ciCommissionerRate;
    }
}
