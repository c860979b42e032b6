/*
 * Holds one reconciliation record as a serializable bean. Identifiers, dates and modes are
 * Strings, the three amounts are Integers and the two outcome flags are Booleans, each reached
 * through a get/set pair with no checks. Nothing here links the fields, so every value, including
 * totals and results, is whatever the caller last stored, or null.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id changes whenever fields are added, removed
 * or retyped, and bytes written with the older shape no longer deserialize.
 */
public class ReconciliationInfo implements Serializable {

    /**
     * 对账编号
     */
    private String reconNo;
    /**
     * 账户
     */
    private String account;
    /**
     * 对账日期
     */
    private String reconDate;
    /**
     * 对账类型
     */
    private String reconType;
    /**
     * 对账属性
     */
    private String reconAttri;
    /**
     * 担保对账方式
     */
    private String recomMode;
    /**
     * 原正价
     */
    private Integer oldAmount;
    /**
     * 原负价
     */
    private Integer newAmount;
    /**
     * 差异金额
     */
    private Integer difAmount;
    /**
     * 自动平账标志
     */
    private Boolean isSame;
    /**
     * 平账账户
     */
    private String sameAccount;

    /**
     * 订单编号
     */
    private String orderid;


    /**
     * 对账结果
     */
    private Boolean isSuccess;

    /**
     * 处理结果
     */
    private String  remarks;

    public String getReconNo() {
        return reconNo;
    }

    public void setReconNo(String reconNo) {
        this.reconNo = reconNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReconDate() {
        return reconDate;
    }

    public void setReconDate(String reconDate) {
        this.reconDate = reconDate;
    }

    public String getReconType() {
        return reconType;
    }

    public void setReconType(String reconType) {
        this.reconType = reconType;
    }

    public String getReconAttri() {
        return reconAttri;
    }

    public void setReconAttri(String reconAttri) {
        this.reconAttri = reconAttri;
    }

    public String getRecomMode() {
        return recomMode;
    }

    public void setRecomMode(String recomMode) {
        this.recomMode = recomMode;
    }

    /**
     * The amounts are Integers, so they hold whole numbers only and may be null until set.
     */
    public Integer getOldAmount() {
        return oldAmount;
    }

    public void setOldAmount(Integer oldAmount) {
        this.oldAmount = oldAmount;
    }

    public Integer getNewAmount() {
        return newAmount;
    }

    public void setNewAmount(Integer newAmount) {
        this.newAmount = newAmount;
    }

    /**
     * difAmount is stored on its own and never computed from oldAmount and newAmount. Setting
     * those to 500 and 300 leaves difAmount null until a caller sets it.
     */
    public Integer getDifAmount() {
        return difAmount;
    }

    public void setDifAmount(Integer difAmount) {
        this.difAmount = difAmount;
    }

    /**
     * The accessor is getIsSame rather than isIsSame, so bean introspection reads the property as
     * isSame. The Boolean wrapper may be null, and using it directly in a condition then throws
     * NullPointerException.
     */
    public Boolean getIsSame() {
        return isSame;
    }

    public void setIsSame(Boolean isSame) {
        this.isSame = isSame;
    }

    public String getSameAccount() {
        return sameAccount;
    }

    public void setSameAccount(String sameAccount) {
        this.sameAccount = sameAccount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Like isSame, this is a nullable Boolean exposed as the property isSuccess. Unboxing a result
     * that was never set throws NullPointerException.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
