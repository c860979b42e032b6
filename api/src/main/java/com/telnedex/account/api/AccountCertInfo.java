/*
 * Holds one practice-certificate record as a serializable bean of twelve String fields. Each field
 * is read and written through a plain getter and setter pair with no checks, conversion or
 * defaults, so every field starts as null and keeps whatever text a caller stores.
 */
package com.telnedex.account.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes the version id from the class's
 * shape; adding, removing or retyping a field makes previously serialized instances fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public class AccountCertInfo implements Serializable {
    private String certId;
    private String certName;
    private String certIdcard;
    private String certCode;
    private String evelopCode;
    /**
     * Kept as raw text; nothing here parses or checks the date format, so any ordering or expiry
     * test on it is a plain string operation.
     */
    private String certValidDate;
    private String insureCompany;
    private String practiceArea;
    private String companyCode;
    private String certStatus;
    private String vipcode;
    /**
     * A String rather than a boolean, so the text that marks the default certificate must be
     * agreed on by whoever reads and writes it; it is null when never set.
     */
    private String certDefaultFlag;

    /**
     * 批文号
     */
    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    /**
     * 执业证书姓名
     */
    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    /**
     * 身份证号
     */
    public String getCertIdcard() {
        return certIdcard;
    }

    public void setCertIdcard(String certIdcard) {
        this.certIdcard = certIdcard;
    }

    /**
     * 执业证号
     */
    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    /**
     * 展业证编码
     */
    public String getEvelopCode() {
        return evelopCode;
    }

    public void setEvelopCode(String evelopCode) {
        this.evelopCode = evelopCode;
    }

    /**
     * 执业证日期
     */
    public String getCertValidDate() {
        return certValidDate;
    }

    public void setCertValidDate(String certValidDate) {
        this.certValidDate = certValidDate;
    }

    /**
     * 展业证公司机构
     */
    public String getInsureCompany() {
        return insureCompany;
    }

    public void setInsureCompany(String insureCompany) {
        this.insureCompany = insureCompany;
    }

    /**
     * 展业区域
     */
    public String getPracticeArea() {
        return practiceArea;
    }

    public void setPracticeArea(String practiceArea) {
        this.practiceArea = practiceArea;
    }

    /**
     * 上级机构
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * 数据状态
     */
    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    /**
     * vip标准手机号 如：110用于发送验证码
     */
    public String getVipcode() {
        return vipcode;
    }

    public void setVipcode(String vipcode) {
        this.vipcode = vipcode;
    }

    /**
     * 是否默认执业证
     */
    public String getCertDefaultFlag() {
        return certDefaultFlag;
    }

    public void setCertDefaultFlag(String certDefaultFlag) {
        this.certDefaultFlag = certDefaultFlag;
    }

}
