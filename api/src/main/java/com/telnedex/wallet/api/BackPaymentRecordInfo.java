/*
 * Records one entry tied to a statement number and partner. It holds province and city codes and
 * names, the timestamps for submission, check, invoice, transfer request and payment, and a set of
 * payable and non-transfer amounts. Every property is a plain field with a getter and setter. No
 * amount is computed from another, so keeping them consistent falls to whoever fills the object.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

public class BackPaymentRecordInfo implements Serializable {
    /**
     * The explicit serialVersionUID of 1L stays fixed when fields change. Two sides whose copies
     * of the class differ in fields still deserialize each other's data, and a field absent from
     * the stream is left null.
     */
    private static final long serialVersionUID = 1L;
    private String order;//订单号
    private String periodNumber;//期数
    private String provinceCode;//省编码
    private String provinceName;//省名称
    private String cityCode;//城市编码
    private String cityName;//城市名称
    /**
     * The Date fields are mutable, and each getter hands back the stored reference. Calling
     * setTime on a returned value therefore changes this record too.
     */
    private Date submissionTime;//提交时间
    private Date checkTime;//稽核时间
    private String collator;//稽核人
    private Date invoiceTime;//请款时间
    private Date applicationTransferTime;//申请划转时间
    private Date paymentDate;//到账日期
    /**
     * Money values are boxed Doubles that start null, and unboxing a null one into a double throws
     * NullPointerException. Sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
     * exact equality on totals can fail.
     */
    private Double settlementAmount;//结算金额
    private Double sumBalanceAgencyReal;//应付代理佣金
    private Double sumBalanceReimbursementReal;//应付报销
    /**
     * The three non-transfer amounts are stored independently; this class never combines or checks
     * them against each other.
     */
    private Double nonRemittanceIdou;//不划转金额
    private Double nonRemittanceAgency;//代理佣金不划转金额
    private Double nonRemittanceReimbursement;//应付报销不划转金额
    /**
     * balanceCode and order are separate identifiers that nothing here links or validates.
     */
    private String balanceCode;//对账单号
    private String partnerCode;//合作人代码
    private String partnerName;//合作人名称

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Date getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(Date submissionTime) {
        this.submissionTime = submissionTime;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public String getCollator() {
        return collator;
    }

    public void setCollator(String collator) {
        this.collator = collator;
    }

    public Date getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(Date invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public Date getApplicationTransferTime() {
        return applicationTransferTime;
    }

    public void setApplicationTransferTime(Date applicationTransferTime) {
        this.applicationTransferTime = applicationTransferTime;
    }

    /**
     * Nothing orders the dates. A checkTime earlier than submissionTime, or a paymentDate before
     * applicationTransferTime, is accepted as set.
     */
    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public Double getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(Double settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public Double getSumBalanceAgencyReal() {
        return sumBalanceAgencyReal;
    }

    public void setSumBalanceAgencyReal(Double sumBalanceAgencyReal) {
        this.sumBalanceAgencyReal = sumBalanceAgencyReal;
    }

    public Double getSumBalanceReimbursementReal() {
        return sumBalanceReimbursementReal;
    }

    public void setSumBalanceReimbursementReal(Double sumBalanceReimbursementReal) {
        this.sumBalanceReimbursementReal = sumBalanceReimbursementReal;
    }

    public Double getNonRemittanceIdou() {
        return nonRemittanceIdou;
    }

    public void setNonRemittanceIdou(Double nonRemittanceIdou) {
        this.nonRemittanceIdou = nonRemittanceIdou;
    }

    public Double getNonRemittanceAgency() {
        return nonRemittanceAgency;
    }

    public void setNonRemittanceAgency(Double nonRemittanceAgency) {
        this.nonRemittanceAgency = nonRemittanceAgency;
    }

    public Double getNonRemittanceReimbursement() {
        return nonRemittanceReimbursement;
    }

    public void setNonRemittanceReimbursement(Double nonRemittanceReimbursement) {
        this.nonRemittanceReimbursement = nonRemittanceReimbursement;
    }

    public String getBalanceCode() {
        return balanceCode;
    }

    public void setBalanceCode(String balanceCode) {
        this.balanceCode = balanceCode;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }
}
