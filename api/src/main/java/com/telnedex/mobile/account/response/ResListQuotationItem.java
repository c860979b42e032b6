/*
 * Serializable response bean, with the serial warning suppressed, that carries a list of
 * MyQuotationItemInfo. It keeps the list by reference and does no ordering or filtering, so the
 * contents depend entirely on the caller that sets it.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.MyQuotationItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ============================================================
 * <p>
 * 功 能：查询保存在缓存中的保险项目（在报价项目中）
 * <p>
 * ============================================================
 */
@SuppressWarnings("serial")
public class ResListQuotationItem implements Serializable {

    private List<MyQuotationItemInfo> liQuotationItemInfos;

    public List<MyQuotationItemInfo> getLiQuotationItemInfos() {
        return liQuotationItemInfos;
    }

    public void setLiQuotationItemInfos(
            List<MyQuotationItemInfo> liQuotationItemInfos) {
        this.liQuotationItemInfos = liQuotationItemInfos;
    }

}
