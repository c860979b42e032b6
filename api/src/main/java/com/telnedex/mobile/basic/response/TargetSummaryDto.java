/*
 * Pairs one summary date, kept as text in whatever format the producer uses, with a BigDecimal
 * summary value; both pass through plain accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 描述<b>汇总事件</b>
 * </p>
 */
public class TargetSummaryDto implements Serializable {

    /**
     * Dates are strings, so sorting by them is textual and matches chronological order only if the
     * format orders that way.
     */
    public String getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public BigDecimal getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(BigDecimal summaryValue) {
        this.summaryValue = summaryValue;
    }

    /**
     * 汇总日期
     */
    private String summaryDate;
    /**
     * 汇总值
     */
    private BigDecimal summaryValue;
}
