/*
 * Carries three text values for a new-car record through plain getters and setters, with no checks
 * of its own.
 */
package com.nortalor.insbuykeep.model;

/**
 * 新车备案信息：凭证类型、凭证号、开具日期
 */
public class NewCarProgrammeModel {

    private String certificateType;
    private String certificateNo;
    /**
     * The issue date is a string, so its format is whatever the sender used; nothing here parses
     * or validates it.
     */
    private String certificateDateBJ;

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateDateBJ() {
        return certificateDateBJ;
    }

    public void setCertificateDateBJ(String certificateDateBJ) {
        this.certificateDateBJ = certificateDateBJ;
    }

}
