/*
 * Wraps one flag string, kept unparsed; the accessors keep the permium spelling, so the property
 * is permiumTaxFlag.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetVatFlag implements Serializable {
    private String permiumTaxFlag;

    public String getPermiumTaxFlag() {
        return permiumTaxFlag;
    }

    public void setPermiumTaxFlag(String permiumTaxFlag) {
        this.permiumTaxFlag = permiumTaxFlag;
    }
}
