/*
 * Serializable response bean that holds a list of MyQuotationInfo, stored and returned by
 * reference with no null checks.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.MyQuotationInfo;

import java.io.Serializable;
import java.util.List;

public class ResListMyQuotaion implements Serializable{
    private List<MyQuotationInfo> quotationInfos;

    public List<MyQuotationInfo> getQuotationInfos() {
        return quotationInfos;
    }

    public void setQuotationInfos(List<MyQuotationInfo> quotationInfos) {
        this.quotationInfos = quotationInfos;
    }
}
