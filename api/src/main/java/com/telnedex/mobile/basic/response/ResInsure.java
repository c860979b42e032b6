/*
 * Collects order identifiers and status, payment numbers, underwrite opinions and check codes
 * split by BI and CI suffix, premium amounts, a fee record and several flag or URL pairs. Each
 * field has one plain getter and setter with no validation, defaulting, copying or cross-field
 * logic. As a result, any field may be null and related fields may disagree.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResInsure implements Serializable {
    /**
     * Several values come in BI/CI pairs: paymentNo, underwriteOpinion and tfCheckCode. Each
     * member of a pair is set on its own, so one can be present while the other is null.
     */
    private String paymentNoCI;
    private String paymentNoBI;
    private String orderNo;
    private String orderStatus;
    private FeeRecord feeRecord;
    private String underwriteOpinionBI;
    private String underwriteOpinionCI;
    /**
     * tfCheckCode and tfAnswer are separate from the BI and CI check codes below; nothing here
     * fills one from the others.
     */
    private String tfCheckCode;
    private String tfAnswer;
    private String tfCheckCodeBI;
    private String tfCheckCodeCI;
    /**
     * The field has the same name as its element class. The accessors spell that type fully
     * qualified, which names the same class in this package. The setter can assign without this
     * because its parameter, uwNotionDTO, differs in case from the field, and bean introspection
     * names the property uwNotionDTO.
     */
    private List<UwNotionDTO> UwNotionDTO;
    /**
     * sumPremium and paymentAmt are boxed Double, so either can be null, and unboxing a null into
     * double throws NullPointerException. Binary floating point can also show small rounding
     * differences in these amounts.
     */
    private Double sumPremium;
    private Double paymentAmt;
    private String applyQueryCode;
    private String forceQueryCode;
    /**
     * applySignStage, appInfoUpload and signature each come as a flag or show value plus a URL.
     * The code does not tie a flag to its URL, so a URL may be set whatever its flag holds.
     */
    private String applySignStageFlag;
    private String applySignStageUrl;
    private String appInfoUploadFlag;
    private String appInfoUploadUrl;
    /**
     * The element class is spelled NocarOrderNoDto, while the field and accessors use NoCar,
     * giving the property noCarOrderNoList.
     */
    private List<NocarOrderNoDto> noCarOrderNoList;
    private String signatureShow;
    private String signatureUrl;
    private String showType;
    private String smsShowFlag;//短信验证码是否显示

    public String getSignatureShow() {
        return signatureShow;
    }

    public void setSignatureShow(String signatureShow) {
        this.signatureShow = signatureShow;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }

    public String getPaymentNoCI() {
        return paymentNoCI;
    }

    public void setPaymentNoCI(String paymentNoCI) {
        this.paymentNoCI = paymentNoCI;
    }

    public String getPaymentNoBI() {
        return paymentNoBI;
    }

    public void setPaymentNoBI(String paymentNoBI) {
        this.paymentNoBI = paymentNoBI;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }

    public String getUnderwriteOpinionBI() {
        return underwriteOpinionBI;
    }

    public void setUnderwriteOpinionBI(String underwriteOpinionBI) {
        this.underwriteOpinionBI = underwriteOpinionBI;
    }

    public String getUnderwriteOpinionCI() {
        return underwriteOpinionCI;
    }

    public void setUnderwriteOpinionCI(String underwriteOpinionCI) {
        this.underwriteOpinionCI = underwriteOpinionCI;
    }

    public String getTfCheckCode() {
        return tfCheckCode;
    }

    public void setTfCheckCode(String tfCheckCode) {
        this.tfCheckCode = tfCheckCode;
    }

    public String getTfAnswer() {
        return tfAnswer;
    }

    public void setTfAnswer(String tfAnswer) {
        this.tfAnswer = tfAnswer;
    }

    public String getTfCheckCodeBI() {
        return tfCheckCodeBI;
    }

    public void setTfCheckCodeBI(String tfCheckCodeBI) {
        this.tfCheckCodeBI = tfCheckCodeBI;
    }

    public String getTfCheckCodeCI() {
        return tfCheckCodeCI;
    }

    public void setTfCheckCodeCI(String tfCheckCodeCI) {
        this.tfCheckCodeCI = tfCheckCodeCI;
    }

    /**
     * Returns the stored list itself, so a caller's additions or removals show up in this
     * response.
     */
    public List<com.telnedex.mobile.basic.response.UwNotionDTO> getUwNotionDTO() {
        return UwNotionDTO;
    }

    public void setUwNotionDTO(List<com.telnedex.mobile.basic.response.UwNotionDTO> uwNotionDTO) {
        UwNotionDTO = uwNotionDTO;
    }

    public Double getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(Double sumPremium) {
        this.sumPremium = sumPremium;
    }

    public Double getPaymentAmt() {
        return paymentAmt;
    }

    public void setPaymentAmt(Double paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public String getApplyQueryCode() {
        return applyQueryCode;
    }

    public void setApplyQueryCode(String applyQueryCode) {
        this.applyQueryCode = applyQueryCode;
    }

    public String getForceQueryCode() {
        return forceQueryCode;
    }

    public void setForceQueryCode(String forceQueryCode) {
        this.forceQueryCode = forceQueryCode;
    }

    public String getApplySignStageFlag() {
        return applySignStageFlag;
    }

    public void setApplySignStageFlag(String applySignStageFlag) {
        this.applySignStageFlag = applySignStageFlag;
    }

    public String getApplySignStageUrl() {
        return applySignStageUrl;
    }

    public void setApplySignStageUrl(String applySignStageUrl) {
        this.applySignStageUrl = applySignStageUrl;
    }

    public String getAppInfoUploadFlag() {
        return appInfoUploadFlag;
    }

    public void setAppInfoUploadFlag(String appInfoUploadFlag) {
        this.appInfoUploadFlag = appInfoUploadFlag;
    }

    public String getAppInfoUploadUrl() {
        return appInfoUploadUrl;
    }

    public void setAppInfoUploadUrl(String appInfoUploadUrl) {
        this.appInfoUploadUrl = appInfoUploadUrl;
    }

    public List<NocarOrderNoDto> getNoCarOrderNoList() {
        return noCarOrderNoList;
    }

    public void setNoCarOrderNoList(List<NocarOrderNoDto> noCarOrderNoList) {
        this.noCarOrderNoList = noCarOrderNoList;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSmsShowFlag() {
        return smsShowFlag;
    }

    public void setSmsShowFlag(String smsShowFlag) {
        this.smsShowFlag = smsShowFlag;
    }
}
