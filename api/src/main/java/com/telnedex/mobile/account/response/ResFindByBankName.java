/*
 * Serializable response bean that holds a list of BankTypeInfo. The getter returns the same list
 * reference the setter stored, so the value is null, not an empty list, until set.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.BankTypeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ============================================================
 * <p>
 * 功 能：根据银行名称查询银行信息接口
 * <p>
 * ============================================================
 */
public class ResFindByBankName implements Serializable {

    private List<BankTypeInfo> listBankTypeInfos;

    public List<BankTypeInfo> getListBankTypeInfos() {
        return listBankTypeInfos;
    }

    public void setListBankTypeInfos(List<BankTypeInfo> listBankTypeInfos) {
        this.listBankTypeInfos = listBankTypeInfos;
    }
}
