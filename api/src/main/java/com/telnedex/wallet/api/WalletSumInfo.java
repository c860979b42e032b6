/*
 * Serializable wallet total keyed by a Date, holding three Long fee figures (insuares_fee,
 * depoist_fee, withdraw_fee) that start null until set.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

/**
 * 模 块  : 钱包统计
 */

public class WalletSumInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private Date date;
    private Long insuares_fee;
    private Long depoist_fee;
    private Long withdraw_fee;

    public Long getInsuares_fee() {
        return insuares_fee;
    }

    public void setInsuares_fee(Long insuares_fee) {
        this.insuares_fee = insuares_fee;
    }


    public Long getDepoist_fee() {
        return depoist_fee;
    }

    public void setDepoist_fee(Long depoist_fee) {
        this.depoist_fee = depoist_fee;
    }

    public Long getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(Long withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    /**
     * Hands out the stored Date itself, so mutating the returned object changes this record too.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
