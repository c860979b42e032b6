/*
 * Serializable response bean that combines an AccountInfo, an identification flag and a list of
 * BankInfo entries; the fields are independent, and any of them may be null.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.BankInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ============================================================
 * <p>
 * 功 能：获取用户基本信息
 * <p>
 * ============================================================
 */
public class ResGetUserBasicInfo implements Serializable {

    private AccountInfo accountInfo;
    /**
     * This flag is a String, not a Boolean, so callers compare its text; no values are defined
     * here.
     */
    private String isIdentification;
    /**
     * The stored list is returned by reference, and null means it was never set rather than that
     * the list is empty.
     */
    private List<BankInfo> bInfos;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public List<BankInfo> getbInfos() {
        return bInfos;
    }

    public void setbInfos(List<BankInfo> bInfos) {
        this.bInfos = bInfos;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }
}
