/*
 * Reports a three-way split between an owner and two shared parties, each with a proportion held
 * as a String and an amount held as a boxed Double. Getters and setters simply store and return
 * each value.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class SurrendRes implements Serializable {
    /**
     * appnt比例
     */
    private String ownerProportion;
    /**
     * appnt金额
     */
    private Double ownerAmount;
    /**
     * sharedOnne比例
     */
    private String sharedOneProportion;
    /**
     * sharedOne金额
     */
    private Double sharedOneAmount;
    /**
     * sharedTwo比例
     */
    private String sharedTwoProportion;
    /**
     * sharedTwo金额
     */
    private Double sharedTwoAmount;

    public Double getOwnerAmount() {
        return ownerAmount;
    }

    public void setOwnerAmount(Double ownerAmount) {
        this.ownerAmount = ownerAmount;
    }

    /**
     * Proportions are kept as text, and nothing here parses them or ties them to the amounts. A
     * caller checking that the three shares total a whole must parse all three itself, and must
     * also handle any that were never set and read as null.
     */
    public String getOwnerProportion() {
        return ownerProportion;
    }

    public void setOwnerProportion(String ownerProportion) {
        this.ownerProportion = ownerProportion;
    }

    public Double getSharedOneAmount() {
        return sharedOneAmount;
    }

    public void setSharedOneAmount(Double sharedOneAmount) {
        this.sharedOneAmount = sharedOneAmount;
    }

    public String getSharedOneProportion() {
        return sharedOneProportion;
    }

    public void setSharedOneProportion(String sharedOneProportion) {
        this.sharedOneProportion = sharedOneProportion;
    }

    public Double getSharedTwoAmount() {
        return sharedTwoAmount;
    }

    public void setSharedTwoAmount(Double sharedTwoAmount) {
        this.sharedTwoAmount = sharedTwoAmount;
    }

    public String getSharedTwoProportion() {
        return sharedTwoProportion;
    }

    public void setSharedTwoProportion(String sharedTwoProportion) {
        this.sharedTwoProportion = sharedTwoProportion;
    }
}
