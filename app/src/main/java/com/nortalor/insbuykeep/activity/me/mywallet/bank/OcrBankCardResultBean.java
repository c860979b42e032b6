/*
 * Holds a bank-card recognition response: a success flag and error message at the top, with the
 * bank name and card number two levels down in data.resMap. There are only getters, and nothing
 * here sets the fields, so data or resMap can be null.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

/**
 * 银行卡识别应答：success、errorMessage，识别结果在 data.resMap
 */
public class OcrBankCardResultBean {

    private boolean success;
    private String errorMessage;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ResMap resMap;

        public ResMap getResMap() {
            return resMap;
        }
    }

    public static class ResMap {
        /** 银行名称 */
        private String banName;
        private String cardNumber;

        public String getBanName() {
            return banName;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
