/*
 * Bank card type entry with a code, number, name and a nullable flag, used as a picker item whose
 * shown text is its name.
 */
package com.nortalor.insbuykeep.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * @desc 银行卡类型model
 */
public class BankTypeInfoModel implements IPickerViewData {

    private String bankTypeCode;
    private String bankTypeNum;
    private String bankTypeName;
    /**
     * Boxed Boolean, so it is null until set and unboxing it then throws.
     */
    private Boolean isUsually;

    public String getBankTypeCode() {
        return bankTypeCode;
    }

    public void setBankTypeCode(String bankTypeCode) {
        this.bankTypeCode = bankTypeCode;
    }

    public String getBankTypeNum() {
        return bankTypeNum;
    }

    public void setBankTypeNum(String bankTypeNum) {
        this.bankTypeNum = bankTypeNum;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public Boolean getUsually() {
        return isUsually;
    }

    public void setUsually(Boolean usually) {
        isUsually = usually;
    }

    /**
     * The picker displays bankTypeName; a name never set gives null text.
     */
    @Override
    public String getPickerViewText() {
        return bankTypeName;
    }
}
