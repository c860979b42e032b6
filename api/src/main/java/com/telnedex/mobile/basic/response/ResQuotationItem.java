/*
 * Holds one quotation result as a Serializable bean: partner and agent details, quote identifiers,
 * premiums and taxes split into BI and CI parts, cover start and end times, vehicle, insured and
 * kind lists, tickets used, and old-policy data. Every member is a field with a plain getter and
 * setter. The class derives nothing, so each total, flag and list must be filled by whoever builds
 * the response and otherwise stays null. Types such as CarInfo, KindList and Insure are used
 * without imports, so they come from this same response package, while CarTaxInfo, InsuredInfo and
 * NoCarKindDto are reused from the request package.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.NoCarKindDto;
import com.telnedex.wallet.api.TicketInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes each referenced object and list element, so CarInfo,
 * BizOldPolicyInfoDto, CarTaxInfo and every list's element type have to be serializable for an
 * instance to serialize. With no declared version id, any field change also changes the computed
 * one.
 */
public class ResQuotationItem implements Serializable {

	private String partnerCode;//合作渠道代码

	private String partnerName;//渠道名称

	private String agentName;//业务员名称

	private String quoteNo;//报价单号（试算是没有报价单号的，只有报价接口返回才有）

	/**
	 * Nothing here ties oldQuoteNo to quoteNo. A caller that links them must set both, since
	 * setting one leaves the other unchanged.
	 */
	private String oldQuoteNo;//报价成功，原报价单号（现在改名为试算单号），保存数据库，和报价单进行关联

	private String businessNo;//精灵业务单号

	private String quoteDate;//投保日期

	/**
	 * The class keeps no invariant among the premium fields: sumPremium is not recomputed from
	 * sumPremiumBI, sumPremiumCI or carShipTax, so the producer must set them to agree. As
	 * Doubles, sums carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so
	 * round before showing or comparing amounts.
	 */
	private Double sumPremium;//平台总保费

	private Double sumPremiumBI;//平台商业险总保费

	private Double sumPremiumCI;//平台交强险保费

	private Double carShipTax;//车船税

	/**
	 * Each cover period is split into a date String and a separate hour String (startDateBI with
	 * startHourBI, endDateBI with endHourBI, and the same for CI). No parsing or check here keeps
	 * the start before the end.
	 */
	private String startDateBI;//商业险开始日期

	private String startDateCI;//交强险开始日期

	private String policyNoBI;//精灵的业务单号（商业险）

	private String policyNOCI;//精灵的业务单号（交强险）

	/**
	 * carInfo and carTaxInfo are single objects held by reference, and a null means none was
	 * supplied, as no default instance is created.
	 */
	private CarInfo carInfo;//车辆信息

	private List<KindList> kindList;//精灵报价列表

	private List<Insure> insuredList;//被保险人信息

	private String instantInureFlagBI;//商业险起保是否立即生效

	private String instantInureFlagCI;//交强险起保是否立即生效

	/**
	 * quotaTicket and valid_ticket are boxed Integers that start null, so unboxing one into an int
	 * before it is set throws NullPointerException.
	 */
	private Integer quotaTicket;//报价券使用数量

	private Integer valid_ticket;//可用优惠券个数

	/**
	 * preferentialPremium is a String, unlike the Double premiums, so arithmetic with it needs
	 * parsing first; the same holds for sumPremiumNocar and autoPriceDiscount.
	 */
	private String preferentialPremium;//优惠金额

	private String preferentialFormula;//优惠算法

	private Double sumPurePremiumBI;//商业险纯保费（风险保费）

	private Double sumPurePremiumCI;//交强险纯保费（风险保费）

	/**
	 * Stored as a String, and this class does not read it or taxRate to adjust any premium.
	 */
	private String premiumTaxFlag;

	private Double taxRate;//费率

	/**
	 * Paired with sumDiscountBI. The two are set separately, and neither is applied to a premium
	 * inside this class.
	 */
	private Double sumDiscountCI;

	private Double sumDiscountBI;//自主渠道优惠率

	private String newVehicleClass;

	/**
	 * The String is not checked against those values, so any text set is kept as is.
	 */
	private String paymentFlag;//支付标识。（0－平台支付；1－保险公司侧）

	private String paymentType;// 支付类型。（见字典项S_INSURE_PLAT_QUOTATION_PAY_TYPE）

	private String payment;//平台试算和报价供参考的延保包涵内容

	/**
	 * The count in quotaTicket is a separate field, not derived from this list's size, so the two
	 * agree only if the producer sets both.
	 */
	private List<TicketInfo> usedTickets;//报价使用的优惠劵id列表



	/**
	 * A boxed Integer, null until set, like the ticket counts.
	 */
	private Integer registTimes;

	private String startHourBI;//商业险起保小时

	private String endDateBI;//商业险起保止期

	private String endHourBI;//商业险起保小时止期

	private String startHourCI;//交强险起保小时

	private String endDateCI;

	private String endHourCI;

	private String cityCode;//car_payment_fee城市code

	/**
	 * noCarKindList, kindListNoCar and kindList are three separate lists with different element
	 * types, and setting one does not touch the others.
	 */
	private List<NoCarKindDto> noCarKindList;

	private CarTaxInfo carTaxInfo;

	/**
	 * The rule expense rates are Doubles kept as given; nothing here applies them to sumPremiumBI
	 * or sumPremiumCI.
	 */
	private Double biRuleExpense;//商业险签单费率

	private Double ciRuleExpense;//交强险签单费率

	public List<BizEngageResDto>engageList;//特约险

	private List<KindListNoCar>kindListNoCar;

	private String taskID;//精灵试算code

	private String carQuoteID;//精灵报价code

	private String partnerUrl;//合作伙伴地址

	private String oldPolicyFlag;//旧保单信息

	/**
	 * oldPolicyFlag and oldPolicyInfo are independent: setting the flag does not create or clear
	 * the info object, so code reading one should not assume the other is filled.
	 */
	private BizOldPolicyInfoDto oldPolicyInfo;//旧保单信息

	private String userId;//报价进来的原来的userid

	private String operatorRec;



	/**
	 * A String flag set by the producer; the class does not derive it from whether kindList or the
	 * premiums are filled.
	 */
	private String insuranceFlag;//是否有报价结果

	private String areaCode;

	private String areaName;

	private String sumPremiumNocar;//无车保费

	private String autoPriceDiscount;//自主定价系数

	private String yycIsPass;

	/**
	 * The three benchmark premiums are kept apart from sumPremium, sumPremiumBI and sumPremiumCI
	 * so both sets can be returned side by side, and nothing here computes one set from the other.
	 */
	private Double benchmarkSumPremium;//报价基准平台总保费
	private Double benchmarkBIPremium;//报价基准平台商业险总保费
	private Double benchmarkCIPremium;//报价基准平台交强险保费

	/**
	 * Separate from insuredList, which holds Insure elements from this package; the two lists are
	 * filled independently.
	 */
	private List<InsuredInfo> insuredInfoList;//被保险人列表

	private String isNoCarFlag;//无车标志

	/**
	 * Kept as a String, so code that needs a number of years has to parse it. A null or
	 * non-numeric value is not rejected here.
	 */
	private String insureYears;//询价保险期限

	private String claimAdjustLevel;//出险浮动系数等级

	/**
	 * Kept as a String like claimAdjustLevel, with no range enforced here.
	 */
	private String autonomyScore;

	public List<BizEngageResDto> getEngageList() {
		return engageList;
	}
	public void setEngageList(
			List<BizEngageResDto> engageList) {
		this.engageList = engageList;
	}


	public String getInsuranceFlag() {
		return insuranceFlag;
	}

	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}

	public String getYycIsPass() {
		return yycIsPass;
	}

	public void setYycIsPass(String yycIsPass) {
		this.yycIsPass = yycIsPass;
	}

	public Double getBenchmarkSumPremium() {
		return benchmarkSumPremium;
	}

	public void setBenchmarkSumPremium(Double benchmarkSumPremium) {
		this.benchmarkSumPremium = benchmarkSumPremium;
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

	public List<InsuredInfo> getInsuredInfoList() {
		return insuredInfoList;
	}

	public void setInsuredInfoList(List<InsuredInfo> insuredInfoList) {
		this.insuredInfoList = insuredInfoList;
	}

	/**
	 * The element type is written with its full package name, but it is the same TicketInfo as the
	 * import, so either spelling names one type.
	 */
	public List<com.telnedex.wallet.api.TicketInfo> getUsedTickets() {
		return usedTickets;
	}

	public void setUsedTickets(List<com.telnedex.wallet.api.TicketInfo> usedTickets) {
		this.usedTickets = usedTickets;
	}

	public String getStartHourBI() {
		return startHourBI;
	}

	public void setStartHourBI(String startHourBI) {
		this.startHourBI = startHourBI;
	}

	public String getStartHourCI() {
		return startHourCI;
	}

	public void setStartHourCI(String startHourCI) {
		this.startHourCI = startHourCI;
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

	// 返回套餐id，
	private String packageId;
	// 返回套餐名称，比如精灵
	private String packageName;


	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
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

	public String getQuoteDate() {
		return quoteDate;
	}

	public void setQuoteDate(String quoteDate) {
		this.quoteDate = quoteDate;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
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

	public String getStartDateBI() {
		return startDateBI;
	}

	public void setStartDateBI(String startDateBI) {
		this.startDateBI = startDateBI;
	}

	public String getStartDateCI() {
		return startDateCI;
	}

	public void setStartDateCI(String startDateCI) {
		this.startDateCI = startDateCI;
	}

	public String getPolicyNoBI() {
		return policyNoBI;
	}

	public void setPolicyNoBI(String policyNoBI) {
		this.policyNoBI = policyNoBI;
	}

	public String getPolicyNOCI() {
		return policyNOCI;
	}

	public void setPolicyNOCI(String policyNOCI) {
		this.policyNOCI = policyNOCI;
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	/**
	 * Like every list getter here, this returns the stored list itself, so changes made through it
	 * show up in this object.
	 */
	public List<KindList> getKindList() {
		return kindList;
	}

	public void setKindList(List<KindList> kindList) {
		this.kindList = kindList;
	}

	public List<Insure> getInsuredList() {
		return insuredList;
	}

	public void setInsuredList(List<Insure> insuredList) {
		this.insuredList = insuredList;
	}

	public String getInstantInureFlagBI() {
		return instantInureFlagBI;
	}

	public void setInstantInureFlagBI(String instantInureFlagBI) {
		this.instantInureFlagBI = instantInureFlagBI;
	}

	public String getInstantInureFlagCI() {
		return instantInureFlagCI;
	}

	public void setInstantInureFlagCI(String instantInureFlagCI) {
		this.instantInureFlagCI = instantInureFlagCI;
	}

	public Integer getQuotaTicket() {
		return quotaTicket;
	}

	public void setQuotaTicket(Integer quotaTicket) {
		this.quotaTicket = quotaTicket;
	}

	/**
	 * Bean introspection derives the property name valid_ticket from these accessors, so renaming
	 * either the getter or the setter changes that name.
	 */
	public Integer getValid_ticket() {
		return valid_ticket;
	}

	public void setValid_ticket(Integer valid_ticket) {
		this.valid_ticket = valid_ticket;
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

	public Integer getRegistTimes() {
		return registTimes;
	}

	public void setRegistTimes(Integer registTimes) {
		this.registTimes = registTimes;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public CarTaxInfo getCarTaxInfo() {
		return carTaxInfo;
	}

	public void setCarTaxInfo(CarTaxInfo carTaxInfo) {
		this.carTaxInfo = carTaxInfo;
	}

	public Double getBiRuleExpense() {
		return biRuleExpense;
	}

	public void setBiRuleExpense(Double biRuleExpense) {
		this.biRuleExpense = biRuleExpense;
	}

	public Double getCiRuleExpense() {
		return ciRuleExpense;
	}

	public void setCiRuleExpense(Double ciRuleExpense) {
		this.ciRuleExpense = ciRuleExpense;
	}

	public List<KindListNoCar> getKindListNoCar() {
		return kindListNoCar;
	}

	public void setKindListNoCar(List<KindListNoCar> kindListNoCar) {
		this.kindListNoCar = kindListNoCar;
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

	public String getSelfAccount() {
		return selfAccount;
	}

	public void setSelfAccount(String selfAccount) {
		this.selfAccount = selfAccount;
	}

	/**
	 * Java lets fields be declared after the methods that use them, so their place in the class
	 * has no effect on access or initialisation; both start null.
	 */
	private String issuerPhone;//出单人电话
	private String selfAccount;//账号

	public String getOldQuoteNo() {
		return oldQuoteNo;
	}

	public void setOldQuoteNo(String oldQuoteNo) {
		this.oldQuoteNo = oldQuoteNo;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getCarQuoteID() {
		return carQuoteID;
	}

	public void setCarQuoteID(String carQuoteID) {
		this.carQuoteID = carQuoteID;
	}

	public String getPartnerUrl() {
		return partnerUrl;
	}

	public void setPartnerUrl(String partnerUrl) {
		this.partnerUrl = partnerUrl;
	}

	public String getOldPolicyFlag() {
		return oldPolicyFlag;
	}

	public void setOldPolicyFlag(String oldPolicyFlag) {
		this.oldPolicyFlag = oldPolicyFlag;
	}

	public BizOldPolicyInfoDto getOldPolicyInfo() {
		return oldPolicyInfo;
	}

	public void setOldPolicyInfo(BizOldPolicyInfoDto oldPolicyInfo) {
		this.oldPolicyInfo = oldPolicyInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOperatorRec() {
		return operatorRec;
	}

	public void setOperatorRec(String operatorRec) {
		this.operatorRec = operatorRec;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getSumPremiumNocar() {
		return sumPremiumNocar;
	}

	public void setSumPremiumNocar(String sumPremiumNocar) {
		this.sumPremiumNocar = sumPremiumNocar;
	}

	public String getAutoPriceDiscount() {
		return autoPriceDiscount;
	}

	public void setAutoPriceDiscount(String autoPriceDiscount) {
		this.autoPriceDiscount = autoPriceDiscount;
	}

	public String getIsNoCarFlag() {
		return isNoCarFlag;
	}

	public void setIsNoCarFlag(String isNoCarFlag) {
		this.isNoCarFlag = isNoCarFlag;
	}

	public List<NoCarKindDto> getNoCarKindList() {
		return noCarKindList;
	}

	public void setNoCarKindList(List<NoCarKindDto> noCarKindList) {
		this.noCarKindList = noCarKindList;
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

	public String getAutonomyScore() {
		return autonomyScore;
	}

	public void setAutonomyScore(String autonomyScore) {
		this.autonomyScore = autonomyScore;
	}
}
