/*
 * Carries four independent strings as a serializable request extending Parameter: cellPhoine,
 * riskCode, shareAccount and triggerLink. Each getter and setter pair reads or writes its own
 * field directly, with no validation, so null or empty values pass through unchanged.
 */
package com.telnedex.mobile.activity.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGenerateAccountTickets extends Parameter implements Serializable {
    //手机号
    private String cellPhoine;
    /**
     * The only field without an inline label; it is stored and returned exactly as given.
     */
    private String riskCode;
    //推广码
    private String shareAccount;
    //触发页面
    private String triggerLink;

    public String getTriggerLink() {
        return triggerLink;
    }

    public void setTriggerLink(String triggerLink) {
        this.triggerLink = triggerLink;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getShareAccount() {
        return shareAccount;
    }

    public void setShareAccount(String shareAccount) {
        this.shareAccount = shareAccount;
    }

    public String getCellPhoine() {
        return cellPhoine;
    }

    public void setCellPhoine(String cellPhoine) {
        this.cellPhoine = cellPhoine;
    }
}
