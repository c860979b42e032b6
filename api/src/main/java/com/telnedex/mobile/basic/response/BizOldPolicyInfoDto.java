/*
 * Holds a vehicle's earlier policy data: plate, frame and engine numbers, plus region, insurer and
 * expiry details for the CI and BI sides, each as a raw string with a getter and setter. Nothing
 * is parsed or validated, so dates and codes keep whatever format the producer used, and unset
 * fields read as null. It implements Serializable without a serialVersionUID, so changing its
 * fields alters the derived version and breaks reading of earlier serialized instances.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 老的保单信息接口
 */
public class BizOldPolicyInfoDto implements Serializable {

    private String licenseNo;  //车牌号
    private String frameNo; //车架号
    private String engineNo; //发动机号
    private String insurerAreaCI; //交强险投保区域
    private String insurerCompanyCI; //交强险投保公司
    /**
     * Expiry dates are strings, so comparing two of them as text orders them correctly only if
     * both use the same fixed-width, year-first layout; otherwise parse them to dates before
     * comparing.
     */
    private String expireDateCI; //交强险到期日
    private String insurerAreaBI; //商业险投保区域
    private String expireDateBI; //商业险到期日
    /**
     * Several kinds share this one string; the class neither splits nor checks it, so any
     * separator convention belongs to the code that fills and reads it.
     */
    private String insuranceKinds; //投保险种 //01：商业3者  02: 商业意外险 03：商业座位险 04：商业车损险

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getInsurerAreaCI() {
        return insurerAreaCI;
    }

    public void setInsurerAreaCI(String insurerAreaCI) {
        this.insurerAreaCI = insurerAreaCI;
    }

    public String getInsurerCompanyCI() {
        return insurerCompanyCI;
    }

    public void setInsurerCompanyCI(String insurerCompanyCI) {
        this.insurerCompanyCI = insurerCompanyCI;
    }

    public String getExpireDateCI() {
        return expireDateCI;
    }

    public void setExpireDateCI(String expireDateCI) {
        this.expireDateCI = expireDateCI;
    }

    public String getInsurerAreaBI() {
        return insurerAreaBI;
    }

    public void setInsurerAreaBI(String insurerAreaBI) {
        this.insurerAreaBI = insurerAreaBI;
    }

    public String getExpireDateBI() {
        return expireDateBI;
    }

    public void setExpireDateBI(String expireDateBI) {
        this.expireDateBI = expireDateBI;
    }

    public String getInsuranceKinds() {
        return insuranceKinds;
    }

    public void setInsuranceKinds(String insuranceKinds) {
        this.insuranceKinds = insuranceKinds;
    }
}
