/*
 * Plain holder for a bank-card recognition result. error_code is a String, so the success test
 * compares it as text. All three fields start null and change only through the setters.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * 银行卡识别结果：error_code 为 "0" 时识别成功
 */
public class BankCardModel implements Serializable {

    private String error_code;
    private String error_msg;
    private String card_number;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
}
