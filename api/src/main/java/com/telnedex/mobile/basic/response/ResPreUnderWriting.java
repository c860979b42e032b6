/*
 * Carries a quote number and two underwrite opinion strings, one per BI/CI suffix, through plain
 * accessors that store values unchanged.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 输录预核保结果查询响应
 */
public class ResPreUnderWriting implements Serializable {

    private String quoteNo;
    /**
     * The two opinions are set separately, so one may be null or empty while the other holds text;
     * read each on its own.
     */
    private String underwriteOpinionBI;
    private String underwriteOpinionCI;

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getUnderwriteOpinionBI() {
        return underwriteOpinionBI;
    }

    public void setUnderwriteOpinionBI(String underwriteOpinionBI) {
        this.underwriteOpinionBI = underwriteOpinionBI;
    }

    public String getUnderwriteOpinionCI() {
        return underwriteOpinionCI;
    }

    public void setUnderwriteOpinionCI(String underwriteOpinionCI) {
        this.underwriteOpinionCI = underwriteOpinionCI;
    }
}
