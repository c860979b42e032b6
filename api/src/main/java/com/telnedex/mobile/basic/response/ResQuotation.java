/*
 * Holds one quotation result as a mutable bean of amounts, codes, date and hour strings, flags,
 * lists and nested objects. Each value is reached through a get/set pair that only reads or
 * assigns its field, with no parsing, validation or arithmetic between fields. Callers fill an
 * instance through the setters in any order and read it back through the getters. Any field not
 * set stays null, apart from three integer counters that start at zero. Values that look related,
 * such as the total and per-suffix premiums, are stored independently, so setting one leaves the
 * others unchanged.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CarInfos;
import com.telnedex.wallet.api.TicketInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 报价
 *
 */
public class ResQuotation implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape.
     * Adding, removing or retyping a field changes that value, and streams written before such a
     * change then fail to deserialize with InvalidClassException. Serializing an instance also
     * throws NotSerializableException if any non-null nested object or list element is not
     * Serializable.
     */
    private List<KindList> kindList;
    /**
     * The BI and CI suffixed fields come in parallel pairs that hold the same kind of value for
     * each side. Nothing here checks that both halves of a pair are filled or that they agree.
     */
    private String vehicleClaimTypeBI;
    private String vehicleClaimTypeCI;
    /**
     * Lists are kept exactly as passed. The setter stores the caller's reference, so later changes
     * the caller makes to that list show through the getter. A null list stays null and is not
     * replaced by an empty one.
     */
    private List<BICoverageItemDto> coverageItemList;
    private List<PolicyAccidentDto> accidentListBI;
    private List<PolicyAccidentDto> accidentListCI;
    private List<PolicyViolationDto> violationListBI;
    private List<PolicyViolationDto> violationListCI;

    /**
     * Payment flag and type are free text. No allowed set of values is enforced, so any string,
     * including null or empty, is stored unchanged.
     */
    private String paymentFlag;
    private String paymentType;

    /**
     * Kept as a String even though it reads like a count. Callers needing a number must parse it
     * themselves and handle null or non-numeric text.
     */
    private String insureYears;

    /**
     * Rates are held as text rather than Double, unlike the premium amounts, so their format is
     * whatever the producer supplied.
     */
    private String profitRateBI;

    private String profitRateCI;

    /**
     * Check number and check code are stored independently. Setting one does not clear or validate
     * the other.
     */
    private String checkNo;

    private String checkCode;

    private String businessNo;

    /**
     * Boxed Double, so null (not supplied) is distinct from 0.0. Auto-unboxing a null value, for
     * example in arithmetic, throws NullPointerException.
     */
    private Double paymentAmt;

    private String payment;

    private String agentName;

    private String issuerPhone;

    private String claimAdjustLevel;

    private String premiumTaxFlag;

    private String noClaimAdjustReason;

    private String claimAdjustReason;

    private String peccancyAdjustReason;

    private String peccancyAdjustReasonValue;

    private String claimAdjustReasonValue;

    private String peccancyAdjustReasonBi;

    private String noPeccancyAdjustReasonBi;

    private String claimAdjustReasonValueBi;

    /**
     * The discount bounds are strings, and nothing here checks that the minimum is below the
     * maximum or that either parses as a number.
     */
    private String minSumDiscount;

    private String maxSumDiscount;

    private String cpicRuleFlag;

    /**
     * The benchmark total is not computed from the BI and CI benchmarks. For example, setting BI
     * to 1000.0 and CI to 500.0 leaves benchmarkSumPremium null until it is set explicitly to
     * 1500.0 or any other value.
     */
    private Double benchmarkSumPremium;

    private Double benchmarkCIPremium;

    private Double benchmarkBIPremium;

    private String riskModelDimension;

    private String rateFloatFlag;

    /**
     * Standard total premium, stored as supplied and not derived from any other field of this
     * class.
     */
    private Double standardSumPremium;

    /**
     * The premium and pure premium for each suffix are separate fields. Neither is calculated from
     * the other, so a caller can hold a pure premium larger than the premium without any complaint
     * here.
     */
    private Double sumPremiumBI;

    private Double sumPurePremiumBI;

    private Double sumPremiumCI;

    private Double sumPurePremiumCI;

    /**
     * The change amounts are stored as given, alongside the base amounts rather than derived from
     * them. Updating sumPremiumBI does not alter sumPremiumChangeBI.
     */
    private Double sumPremiumChangeBI;

    private Double sumPremiumChangeCI;

    private Double sumPremiumChange;

    /**
     * The rule-expense changes per suffix follow the same pattern: independent boxed values that
     * may be null.
     */
    private Double biRuleExpenseChange;

    private Double ciRuleExpenseChange;

    private Double sumDiscountBI;

    private Double sumDiscountCI;

    /**
     * The overall premium is its own field. Its setter does not add or check sumPremiumBI,
     * sumPremiumCI or carShipTax, so keeping them consistent is up to whoever fills the bean.
     */
    private Double sumPremium;

    private Double carShipTax;

    private Double carShipTaxChange;

    /**
     * Quotes do not compare by this number. The class declares no equals or hashCode, so two
     * instances with the same quoteNo are distinct keys in sets and maps.
     */
    private String quoteNo;

    /**
     * Unlike ticket, valid_ticket and credit, this Integer has no initializer and reads null until
     * set.
     */
    private Integer quotaTicket;

    /**
     * Holds the same CarInfos type used by the request package. The getter returns the stored
     * object itself, so mutating it changes this quotation's nested data.
     */
    private CarInfos carInfo;

    /**
     * These counters start at zero, so a fresh instance reports 0 rather than null. The setters
     * accept null, however, and once null is set the getters return null, so unboxing code still
     * has to allow for it.
     */
    private Integer ticket=0;
    /**
     * The underscore is carried into getValid_ticket and setValid_ticket, so the JavaBeans
     * property name derived from them is valid_ticket, not validTicket.
     */
    private Integer valid_ticket=0;
    private Integer credit=0;

    private List<ReinsureInfo> reinsureInfoList;
    private List<ClaimInfo> claimInfoList;
    /**
     * Two query sequence numbers are held side by side, and neither is derived from the other.
     */
    private String querySequenceNo;
    private String querySequenceBZNo;
    /**
     * Uses the TicketInfo type from the wallet API package. The list reference is stored as
     * passed, like the other lists.
     */
    private List<TicketInfo> usedTickets;
    private List<UnsupportKind> unsupportKindList;
    /**
     * The preferential premium is a String while most other premiums are Double, so a caller
     * comparing or summing it must parse it first.
     */
    private String preferentialPremium;
    private String preferentialFormula;
    /**
     * Previous policy dates are plain strings with no format check. Ordering them correctly
     * requires parsing by the caller.
     */
    private String lastPolicyEffectiveDate;
    private String lastPolicyExpireDate;
    private CcicEngages ccicEngages;
    /**
     * Boxed rate, null when not supplied. Nothing links it to premiumTaxFlag or carShipTax.
     */
    private Double taxRate;
    private String newVehicleClass;
    private ThirdFeeInfo thirdFeeInfo;
    /**
     * registTimes and registTimesCI are independent Integers, and each stays null until set.
     */
    private Integer registTimes;

    private String taxFlag;
    private String startTaxDate;

    /**
     * Date and hour are split into separate strings for each suffix. Combining them into a point
     * in time, and validating either part, is left to the code that reads them.
     */
    private String startDateBI;
    private String startHourBI;

    private String startDateCI;
    private String startHourCI;

    private Integer registTimesCI;

    /**
     * Another discount value held as text, with no relation enforced to minSumDiscount or
     * maxSumDiscount.
     */
    private String autoPriceDiscount;

    public Integer getRegistTimesCI() {
        return registTimesCI;
    }

    public void setRegistTimesCI(Integer registTimesCI) {
        this.registTimesCI = registTimesCI;
    }

    public String getProfitRateBI() {
        return profitRateBI;
    }

    public void setProfitRateBI(String profitRateBI) {
        this.profitRateBI = profitRateBI;
    }

    public String getProfitRateCI() {
        return profitRateCI;
    }

    public void setProfitRateCI(String profitRateCI) {
        this.profitRateCI = profitRateCI;
    }

    public String getMinSumDiscount() {
        return minSumDiscount;
    }

    public void setMinSumDiscount(String minSumDiscount) {
        this.minSumDiscount = minSumDiscount;
    }

    public String getMaxSumDiscount() {
        return maxSumDiscount;
    }

    public void setMaxSumDiscount(String maxSumDiscount) {
        this.maxSumDiscount = maxSumDiscount;
    }

    public String getTaxFlag() {
        return taxFlag;
    }

    public void setTaxFlag(String taxFlag) {
        this.taxFlag = taxFlag;
    }

    public String getStartTaxDate() {
        return startTaxDate;
    }

    public void setStartTaxDate(String startTaxDate) {
        this.startTaxDate = startTaxDate;
    }

    public String getStartDateBI() {
        return startDateBI;
    }

    public void setStartDateBI(String startDateBI) {
        this.startDateBI = startDateBI;
    }

    public String getStartHourBI() {
        return startHourBI;
    }

    public void setStartHourBI(String startHourBI) {
        this.startHourBI = startHourBI;
    }

    public String getStartDateCI() {
        return startDateCI;
    }

    public void setStartDateCI(String startDateCI) {
        this.startDateCI = startDateCI;
    }

    public String getStartHourCI() {
        return startHourCI;
    }

    public void setStartHourCI(String startHourCI) {
        this.startHourCI = startHourCI;
    }

    public Double getBenchmarkBIPremium() {
        return benchmarkBIPremium;
    }

    public void setBenchmarkBIPremium(Double benchmarkBIPremium) {
        this.benchmarkBIPremium = benchmarkBIPremium;
    }

    public Double getBenchmarkCIPremium() {
        return benchmarkCIPremium;
    }

    public void setBenchmarkCIPremium(Double benchmarkCIPremium) {
        this.benchmarkCIPremium = benchmarkCIPremium;
    }

    public Double getBenchmarkSumPremium() {
        return benchmarkSumPremium;
    }

    public void setBenchmarkSumPremium(Double benchmarkSumPremium) {
        this.benchmarkSumPremium = benchmarkSumPremium;
    }

    public Double getPaymentAmt() {
        return paymentAmt;
    }

    public void setPaymentAmt(Double paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    /**
     * Returns 0 for a new instance because of the field initializer, and returns null only if
     * setTicket(null) was called.
     */
    public Integer getTicket() {
        return ticket;
    }

    /**
     * Accepts null and overwrites the zero default, so there is no way back to the initial value
     * except setting 0 again.
     */
    public void setTicket(Integer ticket) {
        this.ticket = ticket;
    }

    public Integer getValid_ticket() {
        return valid_ticket;
    }

    public void setValid_ticket(Integer valid_ticket) {
        this.valid_ticket = valid_ticket;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public Double getSumPremiumBI() {
        return sumPremiumBI;
    }

    public void setSumPremiumBI(Double sumPremiumBI) {
        this.sumPremiumBI = sumPremiumBI;
    }

    public Double getSumPremiumCI() {
        return sumPremiumCI;
    }

    public void setSumPremiumCI(Double sumPremiumCI) {
        this.sumPremiumCI = sumPremiumCI;
    }

    public Double getCarShipTax() {
        return carShipTax;
    }

    public void setCarShipTax(Double carShipTax) {
        this.carShipTax = carShipTax;
    }

    public Double getSumPremium() {
        return sumPremium;
    }

    /**
     * Only replaces the stored total. The BI, CI and tax amounts remain whatever they were.
     */
    public void setSumPremium(Double sumPremium) {
        this.sumPremium = sumPremium;
    }

    public List<TicketInfo> getUsedTickets() {
        return usedTickets;
    }

    /**
     * Stores the caller's list reference directly. Later additions or removals by the caller are
     * visible through getUsedTickets.
     */
    public void setUsedTickets(List<TicketInfo> usedTickets) {
        this.usedTickets = usedTickets;
    }

    public Integer getQuotaTicket() {
        return quotaTicket;
    }

    public void setQuotaTicket(Integer quotaTicket) {
        this.quotaTicket = quotaTicket;
    }

    public List<ReinsureInfo> getReinsureInfoList() {
        return reinsureInfoList;
    }

    public void setReinsureInfoList(List<ReinsureInfo> reinsureInfoList) {
        this.reinsureInfoList = reinsureInfoList;
    }

    public List<ClaimInfo> getClaimInfoList() {
        return claimInfoList;
    }

    public void setClaimInfoList(List<ClaimInfo> claimInfoList) {
        this.claimInfoList = claimInfoList;
    }

    public String getQuerySequenceNo() {
        return querySequenceNo;
    }

    public void setQuerySequenceNo(String querySequenceNo) {
        this.querySequenceNo = querySequenceNo;
    }

    public String getQuerySequenceBZNo() {
        return querySequenceBZNo;
    }

    public void setQuerySequenceBZNo(String querySequenceBZNo) {
        this.querySequenceBZNo = querySequenceBZNo;
    }

    public List<UnsupportKind> getUnsupportKindList() {
        return unsupportKindList;
    }

    public void setUnsupportKindList(List<UnsupportKind> unsupportKindList) {
        this.unsupportKindList = unsupportKindList;
    }

    public String getPreferentialPremium() {
        return preferentialPremium;
    }

    public void setPreferentialPremium(String preferentialPremium) {
        this.preferentialPremium = preferentialPremium;
    }

    public String getPreferentialFormula() {
        return preferentialFormula;
    }

    public void setPreferentialFormula(String preferentialFormula) {
        this.preferentialFormula = preferentialFormula;
    }

    public String getLastPolicyEffectiveDate() {
        return lastPolicyEffectiveDate;
    }

    public void setLastPolicyEffectiveDate(String lastPolicyEffectiveDate) {
        this.lastPolicyEffectiveDate = lastPolicyEffectiveDate;
    }

    public String getLastPolicyExpireDate() {
        return lastPolicyExpireDate;
    }

    public void setLastPolicyExpireDate(String lastPolicyExpireDate) {
        this.lastPolicyExpireDate = lastPolicyExpireDate;
    }

    public CcicEngages getCcicEngages() {
        return ccicEngages;
    }

    public void setCcicEngages(CcicEngages ccicEngages) {
        this.ccicEngages = ccicEngages;
    }

    public Double getSumPurePremiumBI() {
        return sumPurePremiumBI;
    }

    public void setSumPurePremiumBI(Double sumPurePremiumBI) {
        this.sumPurePremiumBI = sumPurePremiumBI;
    }

    public Double getSumPurePremiumCI() {
        return sumPurePremiumCI;
    }

    public void setSumPurePremiumCI(Double sumPurePremiumCI) {
        this.sumPurePremiumCI = sumPurePremiumCI;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public String getPremiumTaxFlag() {
        return premiumTaxFlag;
    }

    public void setPremiumTaxFlag(String premiumTaxFlag) {
        this.premiumTaxFlag = premiumTaxFlag;
    }

    public Double getSumDiscountCI() {
        return sumDiscountCI;
    }

    public void setSumDiscountCI(Double sumDiscountCI) {
        this.sumDiscountCI = sumDiscountCI;
    }

    public Double getSumDiscountBI() {
        return sumDiscountBI;
    }

    public void setSumDiscountBI(Double sumDiscountBI) {
        this.sumDiscountBI = sumDiscountBI;
    }

    public String getNewVehicleClass() {
        return newVehicleClass;
    }

    public void setNewVehicleClass(String newVehicleClass) {
        this.newVehicleClass = newVehicleClass;
    }

    public ThirdFeeInfo getThirdFeeInfo() {
        return thirdFeeInfo;
    }

    public void setThirdFeeInfo(ThirdFeeInfo thirdFeeInfo) {
        this.thirdFeeInfo = thirdFeeInfo;
    }

    public Integer getRegistTimes() {
        return registTimes;
    }

    public void setRegistTimes(Integer registTimes) {
        this.registTimes = registTimes;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public List<KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<KindList> kindList) {
        this.kindList = kindList;
    }

    public Double getStandardSumPremium() {
        return standardSumPremium;
    }

    public void setStandardSumPremium(Double standardSumPremium) {
        this.standardSumPremium = standardSumPremium;
    }

    public String getVehicleClaimTypeBI() {
        return vehicleClaimTypeBI;
    }

    public void setVehicleClaimTypeBI(String vehicleClaimTypeBI) {
        this.vehicleClaimTypeBI = vehicleClaimTypeBI;
    }

    public String getVehicleClaimTypeCI() {
        return vehicleClaimTypeCI;
    }

    public void setVehicleClaimTypeCI(String vehicleClaimTypeCI) {
        this.vehicleClaimTypeCI = vehicleClaimTypeCI;
    }

    /**
     * Reads a field declared further down the class body. Java resolves field names anywhere in
     * the class, so the declaration order does not matter here.
     */
    public String getFeeFloatRatio() {
        return feeFloatRatio;
    }

    public void setFeeFloatRatio(String feeFloatRatio) {
        this.feeFloatRatio = feeFloatRatio;
    }

    public List<ExtendInfo> getExtendInfoList() {
        return extendInfoList;
    }

    public void setExtendInfoList(List<ExtendInfo> extendInfoList) {
        this.extendInfoList = extendInfoList;
    }

    public Double getEcompensationRateBI() {
        return ecompensationRateBI;
    }

    public void setEcompensationRateBI(Double ecompensationRateBI) {
        this.ecompensationRateBI = ecompensationRateBI;
    }

    public Double getEcompensationRateCI() {
        return ecompensationRateCI;
    }

    public void setEcompensationRateCI(Double ecompensationRateCI) {
        this.ecompensationRateCI = ecompensationRateCI;
    }

    public String getSysInsuranceFlag() {
        return sysInsuranceFlag;
    }

    public void setSysInsuranceFlag(String sysInsuranceFlag) {
        this.sysInsuranceFlag = sysInsuranceFlag;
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

    public String getUnderwriteOpinion() {
        return underwriteOpinion;
    }

    public void setUnderwriteOpinion(String underwriteOpinion) {
        this.underwriteOpinion = underwriteOpinion;
    }

    public String getProfitClaimRate() {
        return profitClaimRate;
    }

    public void setProfitClaimRate(String profitClaimRate) {
        this.profitClaimRate = profitClaimRate;
    }

    public String getProfitTrafficRate() {
        return profitTrafficRate;
    }

    public void setProfitTrafficRate(String profitTrafficRate) {
        this.profitTrafficRate = profitTrafficRate;
    }

    public String getProfitAutonRate() {
        return profitAutonRate;
    }

    public void setProfitAutonRate(String profitAutonRate) {
        this.profitAutonRate = profitAutonRate;
    }

    public String getProfitUnderRate() {
        return profitUnderRate;
    }

    public void setProfitUnderRate(String profitUnderRate) {
        this.profitUnderRate = profitUnderRate;
    }

    public String getEndDateBI() {
        return endDateBI;
    }

    public void setEndDateBI(String endDateBI) {
        this.endDateBI = endDateBI;
    }

    public String getEndHourBI() {
        return endHourBI;
    }

    public void setEndHourBI(String endHourBI) {
        this.endHourBI = endHourBI;
    }

    public String getEndDateCI() {
        return endDateCI;
    }

    public void setEndDateCI(String endDateCI) {
        this.endDateCI = endDateCI;
    }

    public String getEndHourCI() {
        return endHourCI;
    }

    public void setEndHourCI(String endHourCI) {
        this.endHourCI = endHourCI;
    }

    public String getRiskModelDimension() {
        return riskModelDimension;
    }

    public void setRiskModelDimension(String riskModelDimension) {
        this.riskModelDimension = riskModelDimension;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getInsuranceFlagCI() {
        return insuranceFlagCI;
    }

    public void setInsuranceFlagCI(String insuranceFlagCI) {
        this.insuranceFlagCI = insuranceFlagCI;
    }

    public String getInsuranceFlagBI() {
        return insuranceFlagBI;
    }

    public void setInsuranceFlagBI(String insuranceFlagBI) {
        this.insuranceFlagBI = insuranceFlagBI;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public Double getSbExpenseBI() {
        return sbExpenseBI;
    }

    public void setSbExpenseBI(Double sbExpenseBI) {
        this.sbExpenseBI = sbExpenseBI;
    }

    public Double getSbExpenseCI() {
        return sbExpenseCI;
    }

    public void setSbExpenseCI(Double sbExpenseCI) {
        this.sbExpenseCI = sbExpenseCI;
    }

    public String getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(String selfFlag) {
        this.selfFlag = selfFlag;
    }

    /**
     * Returns the stored reference, not a copy, so callers share the nested object with this
     * quotation.
     */
    public CarInfos getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfos carInfo) {
        this.carInfo = carInfo;
    }

    public String getClauseInfoUrl() {
        return clauseInfoUrl;
    }

    public void setClauseInfoUrl(String clauseInfoUrl) {
        this.clauseInfoUrl = clauseInfoUrl;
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

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }

    public String getBusinessEffectiveDate() {
        return businessEffectiveDate;
    }

    public void setBusinessEffectiveDate(String businessEffectiveDate) {
        this.businessEffectiveDate = businessEffectiveDate;
    }

    public String getCompelEffectiveDate() {
        return compelEffectiveDate;
    }

    public void setCompelEffectiveDate(String compelEffectiveDate) {
        this.compelEffectiveDate = compelEffectiveDate;
    }

    /**
     * This pair is synchronized on the instance, while the other accessors are not. A read of this
     * field is ordered against its own setter, but reading it together with any other field is not
     * atomic.
     */
    public synchronized Double getEcompensationRateCPIC() {
        return ecompensationRateCPIC;
    }

    /**
     * Takes the same instance lock as the getter, so concurrent set and get calls on this one
     * field are serialized. Other fields gain no protection from it.
     */
    public synchronized void setEcompensationRateCPIC(Double ecompensationRateCPIC) {
        this.ecompensationRateCPIC = ecompensationRateCPIC;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(String paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getIssuerPhone() {
        return issuerPhone;
    }

    public void setIssuerPhone(String issuerPhone) {
        this.issuerPhone = issuerPhone;
    }

    public Double getSumPremiumChangeBI() {
        return sumPremiumChangeBI;
    }

    public void setSumPremiumChangeBI(Double sumPremiumChangeBI) {
        this.sumPremiumChangeBI = sumPremiumChangeBI;
    }

    public Double getSumPremiumChangeCI() {
        return sumPremiumChangeCI;
    }

    public void setSumPremiumChangeCI(Double sumPremiumChangeCI) {
        this.sumPremiumChangeCI = sumPremiumChangeCI;
    }

    public Double getCarShipTaxChange() {
        return carShipTaxChange;
    }

    public void setCarShipTaxChange(Double carShipTaxChange) {
        this.carShipTaxChange = carShipTaxChange;
    }

    public Double getSumPremiumChange() {
        return sumPremiumChange;
    }

    public void setSumPremiumChange(Double sumPremiumChange) {
        this.sumPremiumChange = sumPremiumChange;
    }

    public Double getBiRuleExpenseChange() {
        return biRuleExpenseChange;
    }

    public void setBiRuleExpenseChange(Double biRuleExpenseChange) {
        this.biRuleExpenseChange = biRuleExpenseChange;
    }

    public Double getCiRuleExpenseChange() {
        return ciRuleExpenseChange;
    }

    public void setCiRuleExpenseChange(Double ciRuleExpenseChange) {
        this.ciRuleExpenseChange = ciRuleExpenseChange;
    }

    public String getCicpTransrNo() {
        return cicpTransrNo;
    }

    public void setCicpTransrNo(String cicpTransrNo) {
        this.cicpTransrNo = cicpTransrNo;
    }

    public List<Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<Model> modelList) {
        this.modelList = modelList;
    }

    public String getCpicRuleFlag() {
        return cpicRuleFlag;
    }

    public void setCpicRuleFlag(String cpicRuleFlag) {
        this.cpicRuleFlag = cpicRuleFlag;
    }

    public String getProfitPriceRate() {
        return profitPriceRate;
    }

    public void setProfitPriceRate(String profitPriceRate) {
        this.profitPriceRate = profitPriceRate;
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

    public String getAutoPriceDiscount() {
        return autoPriceDiscount;
    }

    public void setAutoPriceDiscount(String autoPriceDiscount) {
        this.autoPriceDiscount = autoPriceDiscount;
    }

    public String getInsureYears() {
        return insureYears;
    }

    public void setInsureYears(String insureYears) {
        this.insureYears = insureYears;
    }

    public String getClaimAdjustLevel() {
        return claimAdjustLevel;
    }

    public void setClaimAdjustLevel(String claimAdjustLevel) {
        this.claimAdjustLevel = claimAdjustLevel;
    }

    public String getClaimAdjustReason() {
        return claimAdjustReason;
    }

    public void setClaimAdjustReason(String claimAdjustReason) {
        this.claimAdjustReason = claimAdjustReason;
    }

    public String getNoClaimAdjustReason() {
        return noClaimAdjustReason;
    }

    public void setNoClaimAdjustReason(String noClaimAdjustReason) {
        this.noClaimAdjustReason = noClaimAdjustReason;
    }

    public String getPeccancyAdjustReason() {
        return peccancyAdjustReason;
    }

    public void setPeccancyAdjustReason(String peccancyAdjustReason) {
        this.peccancyAdjustReason = peccancyAdjustReason;
    }

    public String getPeccancyAdjustReasonValue() {
        return peccancyAdjustReasonValue;
    }

    public void setPeccancyAdjustReasonValue(String peccancyAdjustReasonValue) {
        this.peccancyAdjustReasonValue = peccancyAdjustReasonValue;
    }

    public String getClaimAdjustReasonValue() {
        return claimAdjustReasonValue;
    }

    public void setClaimAdjustReasonValue(String claimAdjustReasonValue) {
        this.claimAdjustReasonValue = claimAdjustReasonValue;
    }

    /**
     * These fields are declared after many of the methods that use them, which Java permits. They
     * have no initializers, so they start null just like the fields at the top.
     */
    private String applyQueryCode;
    private String forceQueryCode;
    private String flowid;
    private String businessEffectiveDate;
    private String compelEffectiveDate;
    /**
     * The only field whose accessors take a lock. The BI and CI compensation rates declared below
     * are plain unsynchronized fields.
     */
    private Double ecompensationRateCPIC;
    private String cicpTransrNo;
    private List<Model> modelList;

    private String agencyCode;
    private String agencyName;
    private String selfFlag;
    private String actualValue;
    private String insuranceFlagBI;
    private String insuranceFlagCI;
    private Double sbExpenseBI;
    private Double sbExpenseCI;

    /**
     * End date and hour mirror the start fields as separate strings per suffix. Nothing checks
     * that an end comes after its start.
     */
    private String endDateBI;
    private String endHourBI;
    private String endDateCI;
    private String endHourCI;

    private String profitPriceRate;
    private String partnerCode;
    private String partnerName;

    /**
     * The profit rate variants are all text, in line with profitRateBI and profitRateCI, and each
     * is set and read independently.
     */
    private String profitClaimRate;
    private String profitTrafficRate;
    private String profitAutonRate;
    private String profitUnderRate;
    private String saleChannel;

    private Double ecompensationRateBI;
    private Double ecompensationRateCI;

    private String underwriteOpinion;

    /**
     * The system insurance flag and the two suffixed check codes are plain strings stored without
     * validation.
     */
    private String sysInsuranceFlag;
    private String tfCheckCodeBI;
    private String tfCheckCodeCI;

    /**
     * The fee float ratio is a string, and the extend-info list reference is kept as passed.
     */
    private String feeFloatRatio;
    private List<ExtendInfo> extendInfoList;

    /**
     * The clause link is kept as plain text, and nothing here checks its form.
     */
    private String clauseInfoUrl;

    public String getRateFloatFlag() {
        return rateFloatFlag;
    }

    public void setRateFloatFlag(String rateFloatFlag) {
        this.rateFloatFlag = rateFloatFlag;
    }

    /**
     * Returns the live stored list, so code that iterates it while another holder modifies it can
     * get ConcurrentModificationException, depending on the list type supplied.
     */
    public List<BICoverageItemDto> getCoverageItemList() {
        return coverageItemList;
    }

    public void setCoverageItemList(List<BICoverageItemDto> coverageItemList) {
        this.coverageItemList = coverageItemList;
    }

    public List<PolicyAccidentDto> getAccidentListBI() {
        return accidentListBI;
    }

    public void setAccidentListBI(List<PolicyAccidentDto> accidentListBI) {
        this.accidentListBI = accidentListBI;
    }

    public List<PolicyAccidentDto> getAccidentListCI() {
        return accidentListCI;
    }

    public void setAccidentListCI(List<PolicyAccidentDto> accidentListCI) {
        this.accidentListCI = accidentListCI;
    }

    public List<PolicyViolationDto> getViolationListBI() {
        return violationListBI;
    }

    public void setViolationListBI(List<PolicyViolationDto> violationListBI) {
        this.violationListBI = violationListBI;
    }

    public List<PolicyViolationDto> getViolationListCI() {
        return violationListCI;
    }

    public void setViolationListCI(List<PolicyViolationDto> violationListCI) {
        this.violationListCI = violationListCI;
    }

    /**
     * The lower-case Bi suffix is carried into the accessor names, so this property stays distinct
     * from peccancyAdjustReason and from the upper-case BI fields.
     */
    public String getPeccancyAdjustReasonBi() {
        return peccancyAdjustReasonBi;
    }

    public void setPeccancyAdjustReasonBi(String peccancyAdjustReasonBi) {
        this.peccancyAdjustReasonBi = peccancyAdjustReasonBi;
    }

    public String getNoPeccancyAdjustReasonBi() {
        return noPeccancyAdjustReasonBi;
    }

    public void setNoPeccancyAdjustReasonBi(String noPeccancyAdjustReasonBi) {
        this.noPeccancyAdjustReasonBi = noPeccancyAdjustReasonBi;
    }

    /**
     * The last accessor pair follows the same pattern: the setter assigns the reference and the
     * getter returns it unchanged, with null passed through.
     */
    public String getClaimAdjustReasonValueBi() {
        return claimAdjustReasonValueBi;
    }

    public void setClaimAdjustReasonValueBi(String claimAdjustReasonValueBi) {
        this.claimAdjustReasonValueBi = claimAdjustReasonValueBi;
    }

}
