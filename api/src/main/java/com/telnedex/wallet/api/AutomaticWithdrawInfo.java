/*
 * Holds partner, city, user, operator and bank account details as six independent String
 * properties, with no validation and no field derived from another.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM-computed value changes whenever the class structure
 * does. Serialized copies must therefore come from a matching class definition.
 */
public class  AutomaticWithdrawInfo implements Serializable {
    private String partnerCode; //合作人代码
    private String cityCode; // 城市代码
    private String vipCode;//用户代码
    private String operatorName; //操作人名字
    /**
     * bankAccount is text, so leading zeros and separators are kept exactly as set.
     */
    private String bankAccount;//银行账号
    private String bankName; //开户行

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
