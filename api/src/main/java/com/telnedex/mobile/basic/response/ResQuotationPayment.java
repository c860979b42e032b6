/*
 * Carries a quotation's expense figures as a serializable bean: eight amounts held as strings and
 * two as Double. Each field has a plain accessor pair with no validation, conversion or default,
 * so every field stays null until its setter runs.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field stops previously serialized instances from loading.
 */
public class ResQuotationPayment  implements Serializable{
    /**
     * The string amounts are stored exactly as given and no number format is enforced, so parsing
     * them is left to the caller.
     */
    private String biRuleExpense;
    private String ciRuleExpense;
    private String biRecommendExpense;
    private String ciRecommendExpense;
    private String biRecommendUpperExpense;
    private String ciRecommendUpperExpense;
    private String carShipTaxExpense;
    /**
     * Nothing here computes this sum from the other fields; it holds whatever the producer sets,
     * so it can disagree with them.
     */
    private String sumRuleExpense;

    /**
     * These two use the Double wrapper, so an unset value is null and unboxing it into a double
     * throws NullPointerException.
     */
    private Double biAllExpense;
    private Double ciAllExpense;

    public String getBiRuleExpense() {
        return biRuleExpense;
    }

    public void setBiRuleExpense(String biRuleExpense) {
        this.biRuleExpense = biRuleExpense;
    }

    public String getCiRuleExpense() {
        return ciRuleExpense;
    }

    public void setCiRuleExpense(String ciRuleExpense) {
        this.ciRuleExpense = ciRuleExpense;
    }

    public String getBiRecommendExpense() {
        return biRecommendExpense;
    }

    public void setBiRecommendExpense(String biRecommendExpense) {
        this.biRecommendExpense = biRecommendExpense;
    }

    public String getCiRecommendExpense() {
        return ciRecommendExpense;
    }

    public void setCiRecommendExpense(String ciRecommendExpense) {
        this.ciRecommendExpense = ciRecommendExpense;
    }

    public String getBiRecommendUpperExpense() {
        return biRecommendUpperExpense;
    }

    public void setBiRecommendUpperExpense(String biRecommendUpperExpense) {
        this.biRecommendUpperExpense = biRecommendUpperExpense;
    }

    public String getCiRecommendUpperExpense() {
        return ciRecommendUpperExpense;
    }

    public void setCiRecommendUpperExpense(String ciRecommendUpperExpense) {
        this.ciRecommendUpperExpense = ciRecommendUpperExpense;
    }

    public String getCarShipTaxExpense() {
        return carShipTaxExpense;
    }

    public void setCarShipTaxExpense(String carShipTaxExpense) {
        this.carShipTaxExpense = carShipTaxExpense;
    }

    public String getSumRuleExpense() {
        return sumRuleExpense;
    }

    public void setSumRuleExpense(String sumRuleExpense) {
        this.sumRuleExpense = sumRuleExpense;
    }

    public Double getBiAllExpense() {
        return biAllExpense;
    }

    public void setBiAllExpense(Double biAllExpense) {
        this.biAllExpense = biAllExpense;
    }

    public Double getCiAllExpense() {
        return ciAllExpense;
    }

    public void setCiAllExpense(Double ciAllExpense) {
        this.ciAllExpense = ciAllExpense;
    }
}
