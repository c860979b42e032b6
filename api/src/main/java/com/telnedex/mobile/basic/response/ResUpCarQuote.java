/*
 * Returns the result of a car quote submission: an error code and text, a task identifier, an
 * attention flag and a quote identifier, all strings that start null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResUpCarQuote  implements Serializable{
    private String errCode;
    /**
     * errMessage and errMsg are separate fields; setting one leaves the other untouched, so a
     * reader must check whichever one the producer fills.
     */
    private String errMessage;
    private String errMsg;
    private String taskID;
    /**
     * attentionFlag is a free string, and this class defines no allowed values for it.
     */
    private String attentionFlag;
    private String carQuoteID;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getCarQuoteID() {
        return carQuoteID;
    }

    public void setCarQuoteID(String carQuoteID) {
        this.carQuoteID = carQuoteID;
    }
}
