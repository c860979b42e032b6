/*
 * Carries yearly and monthly amounts plus a code and agreement text. Its four fields and their
 * accessors match PaymentConfigInfo one for one, so a copy between the two can go field by field.
 */
package com.telnedex.mobile.wallet.response;

import java.io.Serializable;

public class ResPaymentTaxContent implements Serializable {
    /**
     * Boxed Doubles, so either amount may be null when the source left it unset.
     */
    private Double yearAmount;
    private Double monthAmount;
    private String paytaxCode;
    private String agreementContent;

    public Double getYearAmount() {
        return yearAmount;
    }

    public void setYearAmount(Double yearAmount) {
        this.yearAmount = yearAmount;
    }

    public Double getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(Double monthAmount) {
        this.monthAmount = monthAmount;
    }

    public String getPaytaxCode() {
        return paytaxCode;
    }

    public void setPaytaxCode(String paytaxCode) {
        this.paytaxCode = paytaxCode;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }
}
