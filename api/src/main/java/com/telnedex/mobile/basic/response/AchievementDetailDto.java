/*
 * Record of one finished order: its number, the finish date as an unparsed string, and the premium
 * as a boxed Double that is null when absent.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class AchievementDetailDto implements Serializable {
    private String orderNo;
    private String finishDate;
    private Double premium;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public Double getPremium() {
        return premium;
    }

    /**
     * No range check, so a zero or negative premium is kept as given.
     */
    public void setPremium(Double premium) {
        this.premium = premium;
    }
}
