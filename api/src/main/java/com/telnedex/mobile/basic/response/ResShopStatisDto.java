/*
 * Holds one shop's summary counts and money totals, keyed by shopCode. Unlike the other response
 * beans here, it does not implement Serializable, so Java object serialization rejects it with
 * NotSerializableException.
 */
package com.telnedex.mobile.basic.response;

public class ResShopStatisDto {
    private String shopCode;
    /**
     * Counts are Integer and the two sums are Double. Unset values are null, so unboxing them in
     * arithmetic throws NullPointerException, and nothing here derives any total from the others.
     */
    private Integer sumPay;
    private Integer sumVisitor;
    private Integer sumInsure;
    private Integer sumWaitOrder;
    private Integer sumOrder;
    private Double sumPremium;
    private Double sumExpense;

    public Integer getSumVisitor() {
        return sumVisitor;
    }

    public void setSumVisitor(Integer sumVisitor) {
        this.sumVisitor = sumVisitor;
    }

    public Integer getSumWaitOrder() {
        return sumWaitOrder;
    }

    public void setSumWaitOrder(Integer sumWaitOrder) {
        this.sumWaitOrder = sumWaitOrder;
    }

    public Integer getSumOrder() {
        return sumOrder;
    }

    public void setSumOrder(Integer sumOrder) {
        this.sumOrder = sumOrder;
    }

    public Double getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(Double sumPremium) {
        this.sumPremium = sumPremium;
    }

    public Double getSumExpense() {
        return sumExpense;
    }

    public void setSumExpense(Double sumExpense) {
        this.sumExpense = sumExpense;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public Integer getSumPay() {
        return sumPay;
    }

    public void setSumPay(Integer sumPay) {
        this.sumPay = sumPay;
    }

    public Integer getSumInsure() {
        return sumInsure;
    }

    public void setSumInsure(Integer sumInsure) {
        this.sumInsure = sumInsure;
    }

}
