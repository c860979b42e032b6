/*
 * Carries a set of payment-related strings plus one int flag, each read and written through plain
 * accessors that do no checking. On a fresh instance every string field is null and Flag is 0, and
 * toString shows those values. Because the class implements Serializable and all its fields are
 * strings or an int, every field is written when an instance goes through Java serialization.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class PayModel implements Serializable {

    /**
     * Starts at 0 explicitly. setFlag can assign through the bare name because its parameter is
     * the lower-case flag, which does not shadow this capitalised field.
     */
    private int Flag = 0;

    private String appInfoUploadQRCode;
    private String appInfoUploadUrl;
    private String payUrl;
    private String reallyUrl;
    private String payName;
    private String payCode;
    private String orderNo;
    private String cityCode;
    private String partnercode;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getAppInfoUploadQRCode() {
        return appInfoUploadQRCode;
    }

    public String getAppInfoUploadUrl() {
        return appInfoUploadUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getReallyUrl() {
        return reallyUrl;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPartnercode() {
        return partnercode;
    }

    public void setAppInfoUploadQRCode(String appInfoUploadQRCode) {
        this.appInfoUploadQRCode = appInfoUploadQRCode;
    }

    public void setAppInfoUploadUrl(String appInfoUploadUrl) {
        this.appInfoUploadUrl = appInfoUploadUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setReallyUrl(String reallyUrl) {
        this.reallyUrl = reallyUrl;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPartnercode(String partnercode) {
        this.partnercode = partnercode;
    }

    /**
     * Lists every field in declaration order. String values are wrapped in single quotes, so a
     * null prints as 'null' and an empty string as '', which keeps the two cases apart in logs.
     * Flag is printed without quotes.
     */
    @Override
    public String toString() {
        return "PayModel{" +
                "Flag=" + Flag +
                ", appInfoUploadQRCode='" + appInfoUploadQRCode + '\'' +
                ", appInfoUploadUrl='" + appInfoUploadUrl + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", reallyUrl='" + reallyUrl + '\'' +
                ", payName='" + payName + '\'' +
                ", payCode='" + payCode + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", partnercode='" + partnercode + '\'' +
                '}';
    }
}
