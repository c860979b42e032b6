/*
 * Serializable response bean that wraps a single BankTypeOcrInfo. It does not extend DummySuccess,
 * holds no other state, and returns the object the setter received, which is null until set.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.BankTypeOcrInfo;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能：获取银行卡信息接口
 * <p>
 * ============================================================
 */
public class ResFindBankTypeOcr implements Serializable {

    private BankTypeOcrInfo bankTypeOcrInfo;

    public BankTypeOcrInfo getBankTypeOcrInfo() {
        return bankTypeOcrInfo;
    }

    public void setBankTypeOcrInfo(BankTypeOcrInfo bankTypeOcrInfo) {
        this.bankTypeOcrInfo = bankTypeOcrInfo;
    }
}
