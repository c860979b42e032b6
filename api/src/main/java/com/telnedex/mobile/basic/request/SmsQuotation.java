/*
 * Pairs a quotation number with a cellphone number as two plain strings, with no format checks;
 * unlike the Parameter-based requests, it extends nothing.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class SmsQuotation implements Serializable {
    private String quotano;
    private String cellphone;

    public String getQuotano() {
        return quotano;
    }

    public void setQuotano(String quotano) {
        this.quotano = quotano;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
