/*
 * Serializable holder for a certification result: a message, texts for a left and a right button,
 * the status tied to each button, and a direct-price flag. Every string starts empty rather than
 * null, so getters and toString show "" until a setter passes something else.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * @desc 保险 认证状态model
 */
public class CertStatusModel implements Serializable{

    /**
     * Fixed serialVersionUID, so deserialization does not depend on a compiler-computed value.
     */
    private static final long serialVersionUID = -5991547672721788244L;

    private String leftBtnMsg = "";
    private String rightBtnMsg = "";
    private String certMessage = "";
    private boolean isDirectPrice = false;
    private String toLeftStatus = "";
    private String toRightStatus = "";

    public String getLeftBtnMsg() {
        return leftBtnMsg;
    }

    public void setLeftBtnMsg(String leftBtnMsg) {
        this.leftBtnMsg = leftBtnMsg;
    }

    public String getRightBtnMsg() {
        return rightBtnMsg;
    }

    public void setRightBtnMsg(String rightBtnMsg) {
        this.rightBtnMsg = rightBtnMsg;
    }

    public String getCertMessage() {
        return certMessage;
    }

    public void setCertMessage(String certMessage) {
        this.certMessage = certMessage;
    }

    public boolean isDirectPrice() {
        return isDirectPrice;
    }

    public void setDirectPrice(boolean directPrice) {
        isDirectPrice = directPrice;
    }

    public String getToLeftStatus() {
        return toLeftStatus;
    }

    public void setToLeftStatus(String toLeftStatus) {
        this.toLeftStatus = toLeftStatus;
    }

    public String getToRightStatus() {
        return toRightStatus;
    }

    public void setToRightStatus(String toRightStatus) {
        this.toRightStatus = toRightStatus;
    }

    /**
     * Lists all six fields, with the string values in single quotes.
     */
    @Override
    public String toString() {
        return "CertStatusModel{" +
                "leftBtnMsg='" + leftBtnMsg + '\'' +
                ", rightBtnMsg='" + rightBtnMsg + '\'' +
                ", certMessage='" + certMessage + '\'' +
                ", isDirectPrice=" + isDirectPrice +
                ", toLeftStatus='" + toLeftStatus + '\'' +
                ", toRightStatus='" + toRightStatus + '\'' +
                '}';
    }
}
