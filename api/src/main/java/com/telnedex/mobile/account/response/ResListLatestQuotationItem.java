/*
 * Serializable response bean that carries a list of MyQuotationItemInfo. It does no filtering or
 * ordering itself, so any selection or sort order comes from whoever fills the list.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.MyQuotationItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ============================================================
 * <p>
 * 功 能：查询已经中保的最近的报价项目（销售助手）接口
 * <p>
 * ============================================================
 */
public class ResListLatestQuotationItem implements Serializable {
    private List<MyQuotationItemInfo> listItemInfos;

    public List<MyQuotationItemInfo> getListItemInfos() {
        return listItemInfos;
    }

    public void setListItemInfos(List<MyQuotationItemInfo> listItemInfos) {
        this.listItemInfos = listItemInfos;
    }
}
