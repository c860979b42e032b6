/*
 * Plain serializable bean for one certification record, holding identity, codes, validity, status,
 * certificate location and practice scope, all as Strings. Unlike the response types that extend
 * DummySuccess, it has no base class, so it carries only these ten fields. The serial warning is
 * suppressed rather than a serialVersionUID being declared.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能：保险认证信息类。
 * <p>
 * ============================================================
 */
@SuppressWarnings("serial")
public class ResCertified implements Serializable {


    private String certName;//姓名
    private String certIdcard;//身份证
    private String certCode;//代理人编码
    private String evelopCode;//开发者编码
    /**
     * The validity date is kept as an unparsed String, so any expiry check or comparison needs
     * parsing by the caller; no format is enforced here.
     */
    private String certValidDate;//证书有效期
    private String companyCode;//保险公司编码
    /**
     * Status codes are Strings, not integers, so comparisons must use equals against the text
     * form, for example "2".equals(getCertStatus()) rather than ==.
     */
    private String certStatus;//认证状态：1.申请中2.认证通过3.认证失败
    private String certUrl;//证书URL
    private String insureCompany;//所在保险公司
    private String practiceArea;//执业范围


    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertIdcard() {
        return certIdcard;
    }

    public void setCertIdcard(String certIdcard) {
        this.certIdcard = certIdcard;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getEvelopCode() {
        return evelopCode;
    }

    public void setEvelopCode(String evelopCode) {
        this.evelopCode = evelopCode;
    }

    public String getCertValidDate() {
        return certValidDate;
    }

    public void setCertValidDate(String certValidDate) {
        this.certValidDate = certValidDate;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public String getInsureCompany() {
        return insureCompany;
    }

    public void setInsureCompany(String insureCompany) {
        this.insureCompany = insureCompany;
    }

    public String getPracticeArea() {
        return practiceArea;
    }

    public void setPracticeArea(String practiceArea) {
        this.practiceArea = practiceArea;
    }
}
