/*
 * Holds the detail of one insurance order as it is returned to callers. It covers identifiers,
 * coverage periods, premiums and taxes, payment state, issuing staff and agency data,
 * gift-package, signature and renewal details, plus nested objects for the car, insured parties,
 * coverage kinds, engagements and shipping. Every method is a plain getter or setter over one
 * private field, so values enter only through setters and leave only through getters, and nothing
 * is derived, checked or defaulted in between. Most policy fields come in BI and CI pairs, and
 * because no field is a primitive, each one starts as null until it is set.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.Engage;
import com.telnedex.mobile.basic.request.GiftServiceConfig;
import com.telnedex.mobile.basic.request.NoCarKindDto;

import java.io.Serializable;
import java.util.List;

/**
 * 保单详情（返回）
 */

public class ResOrderItem implements Serializable {
    /**
     * Every field is a boxed number, a String, a List or an object reference, so an absent value
     * is null rather than zero or false. Unboxing any Double or Integer here into a primitive
     * without a null check throws NullPointerException.
     */
    private String userId ;
    private String  cityCode;
    private String  orderNo;
    private String  partnerCode;
    private String  partnerName;
    /**
     * orderDate and the start and end date and hour fields for both lines are kept as plain
     * strings. Nothing here parses or checks them, so their format is whatever the filling code
     * writes, and a caller that compares or orders them as dates must parse them first.
     */
    private String  orderDate;
    private String  startHourBI;
    private String  startHourCI;
    private String  endDateBI;
    private String  endHourBI;
    private String  endDateCI;
    private String  endHourCI;
    /**
     * The class stores sumPremium as given and never adds the parts. For example, sumPremiumBI
     * 3000.0, sumPremiumCI 950.0 and carShipTax 300.0 should be set as 4250.0, but any other value
     * set here comes back unchanged. Being Double, sums such as 0.1 + 0.2 give
     * 0.30000000000000004, so rounding before display or equality checks is up to the caller.
     */
    private Double sumPremium;          //商业险+交强险+车船税
    private Double sumPremiumBI;        //商业险
    private Double sumPremiumCI;        //交强险
    private Double carShipTax;
    private String  startDateBI;
    private String  startDateCI;
    /**
     * The two policy number fields differ in capitalisation, policyNoBI and policyNOCI, and their
     * accessors copy that spelling. Any name-based mapping must therefore use each name exactly as
     * written.
     */
    private String  policyNoBI;
    private String  policyNOCI;
    private String  paymentNoCI;  // 出单号
    private String  paymentNoBI;  // 出单号
    /**
     * carInfo, the lists and shippingInfo are held by reference. A setter stores the passed object
     * itself, and a getter hands back that same object, so a caller that changes a returned list
     * or object also changes this order item.
     */
    private CarInfo carInfo;
    private List<Insured> insuredList;
    private List<KindList> kindList;
    private List<Engage> engageList;
    private ShippingInfo shippingInfo;
    private String  receiverType;
    private String  receiverName;
    /**
     * The instant-inure flags are strings, not booleans, so tests must use equals on their text
     * and must treat null as not set.
     */
    private String   instantInureFlagBI;
    private String   instantInureFlagCI;

    /**
     * The underwriting opinions for the two lines are independent strings, and neither one is
     * checked against orderStatus here.
     */
    private String underwriteOpinionCI;
    private String underwriteOpinionBI;
    private String  orderStatus;

    /**
     * Both payment codes are strings, so a check such as paymentFlag equal to "1" must use equals
     * on the text. A null flag means the field was never filled, which is a different case from
     * the failure code.
     */
    private String  paymentType;//支付方式  2:统一支付;1:微信
    private String paymentFlag;//支付标识 1成功 0失败
    /**
     * paymentAmt is an Integer, while the premium totals are Double, so it holds whole numbers
     * only. Moving a value between it and sumPremium needs an explicit conversion and a choice of
     * rounding.
     */
    private Integer paymentAmt;//支付金额

    /**
     * feeRecord is a single nested object shared by reference, just like the lists, and it stays
     * null when no record was attached.
     */
    private  FeeRecord feeRecord; //支付记录表
    private  String areaCode;
    private  String quoteNo;//投保单号
    private  String staffCode;//出单员编码
    private String agentName;         //代理人名称
    private String issuerPhone;       //出单员手机号

    /**
     * The pure-premium totals are stored separately from sumPremiumBI and sumPremiumCI. The class
     * does not derive one from the other.
     */
    private Double sumPurePremiumBI ; //商业险合计净保费
    private Double sumPurePremiumCI ; //交强险合计净保费

    /**
     * taxRate and premiumTaxFlag are carried side by side, but nothing here applies the rate to
     * any premium or reads the flag. Any tax arithmetic happens outside this object.
     */
    private Double  taxRate;
    private String  premiumTaxFlag;
    private String newVehicleClass;
    private ThirdFeeInfo thirdFeeInfo;
    /**
     * registTimes is an Integer, so null and 0 are different states, and unboxing a null into an
     * int throws.
     */
    private Integer  registTimes;
    private String sysInsuranceFlag;
    private String vehicleClaimTypeBI;
    private String vehicleClaimTypeCI;

    private String saleChannel;
    private String agencyCode;
    private String agencyName;
    private String issueCodeFlag;
    private String insuranceFlagCI;
    private String insuranceFlagBI;
    private String sourceCode;//渠道来源代码
    private String vipCode;//VIP码
    /**
     * The subao fields are not linked in any way here. Each can be set or left null on its own, so
     * code that needs several of them together must check each one.
     */
    private String subaoFlag;//赠送订单的借款表id（如果返回，代表此订单来源于赠送）
    private String subaoCarUrl;//赠送订单1）有空，使用此字段录入车型 2）车型合理的 不显示此按钮；
    private String subaoId;//赠送订单的借款表id，用于同步支持后刷新承保关系
    private String subaoUserId;//APP查询必带
    private String subaoVipCode;//APP查询必带
    private String selfFlag;//本人投保标记
    private String finishDate;//订单完成时间
    private String packageId;//礼包编码
    private String packageName;//礼包名称
    /**
     * serviceConfigInfos is returned and stored as the same list instance, without copying. Its
     * GiftServiceConfig elements come from the request package.
     */
    private List<GiftServiceConfig> serviceConfigInfos;//礼包配置信息列表
    private String  applySignStageFlag;//放款APP提出授权标识
    private String  applySignStageUrl;//投保出单地址
    private String staffPhone;    //出单员电话
    private String userPhone;    // 用户手机号

    private String selfAccount;       //申请投保人账户
    private String agentPhone;      //代理人标识
    private String appInfoUploadFlag; //是否支持客户信息填写
    private String appInfoUploadUrl; //客户信息填写页面地址
    /**
     * The two rate fields are Double and may be null. Nothing in the class limits their range.
     */
    private  Double ecompensationRateBI;
    private  Double ecompensationRateCI;

    //佣金明细
    private String commissionerExpenseCI;   // 交强险理赔备案比例
    /**
     * These expense figures are strings even though they describe ratios. A caller that needs the
     * number must parse the text: Double.parseDouble throws NumberFormatException on non-numeric
     * text and NullPointerException on null.
     */
    private String commissionerExpenseBI;   // 商业险理赔备案比例

    /**
     * insuranceUserCode is kept apart from userId and selfAccount, and no consistency between them
     * is enforced here.
     */
    private String insuranceUserCode;   // 投保人ID
    //电子签名
    private  String imageUploadStatus;//是否上传签名
    /**
     * signatureUrl and the two signature flags are independent strings. A URL may be present while
     * signatureShow says not to show it, and the class does not reconcile the two.
     */
    private  String signatureUrl;//签名页面的url
    private  String signatureShow;//电子签名url是否显示前端

    /**
     * showType and smsShowFlag are free-form strings, and no set of allowed values is checked in
     * this class.
     */
    private String showType ;  //显示类型 保单正本/保单电子版/单证打印
    private String smsShowFlag; // 添加短信显示状态

    /**
     * uniformInsuranceCode and partnerUrl travel together for one channel, but either one may be
     * null without the other.
     */
    private String uniformInsuranceCode;//商务管家业务识别码
    private String partnerUrl;//商务管家合作渠道url
    /**
     * taskID and carQuoteID end in upper-case ID, and their accessors getTaskID and setTaskID keep
     * that spelling, so the bean property names are taskID and carQuoteID.
     */
    private String taskID;//TaskID
    private String carQuoteID;//CarQuoteID
    /**
     * noCarKindList is a list of request-package NoCarKindDto objects held by reference. It is
     * null rather than empty when it was never set.
     */
    private List<NoCarKindDto> noCarKindList;//自主核保商业险条款中不支持的条款List
    private String isNoCarFlag;//是否无车订单
    /**
     * oldPolicyFlag and oldPolicyInfo are set separately. A flag can be present while
     * oldPolicyInfo is null, so check the object before reading into it.
     */
    private String  oldPolicyFlag;//  续保标识：是否从旧保单续保图标
    private  BizOldPolicyInfoDto oldPolicyInfo;//   旧保单信息对象

    /**
     * sumPremiumNocar is not included in sumPremium by this class. Any total that should include
     * it must add it explicitly.
     */
    private  Double   sumPremiumNocar ;//自主核保无车额保费
    private String noCarFailedMessage;  // 自主核保无车险卖点不通过原因

    /**
     * Although it holds a count of days, orderQueryPastDate is a String. Callers must parse it,
     * for example with Integer.parseInt, before doing any date arithmetic.
     */
    private String orderQueryPastDate;//订单查询多少天前的信息
   /**
    * The accessors getePolicyDownloadFlag and setePolicyDownloadFlag keep the lowercase e right
    * after get or set. Bean introspection therefore derives the property name ePolicyDownloadFlag
    * exactly as written.
    */
   private String ePolicyDownloadFlag;//电子保单下载标识
    private String issueFlag;//打印单证状态 1已打印 0未打印
    private String issueCode;//打印单证编码（使用单证编码）
    /**
     * ciProposalNo and biproPosalNo are spelled differently, and their accessors follow each
     * spelling exactly. Name-based mapping must match biproPosalNo as it stands.
     */
    private String ciProposalNo;
    private String biproPosalNo;
    /**
     * isEInsure is a String, not a boolean, so the is prefix is part of the property name. Its
     * accessors are therefore getIsEInsure and setIsEInsure rather than isEInsure.
     */
    private String isEInsure;           //判断是否还有加保 0是可以  1不可以

    /**
     * The recommendation and rule expense amounts are all stored as text, like the ratio fields
     * above. Parse them before any arithmetic, and expect null when they were not filled.
     */
    private String biRecommendExpense;      // 交商推荐人理赔备案手续费
    private String ciRecommendExpense;      // 交强推荐人理赔备案手续费
    private String biRecommendUpperExpense;      // 交商推荐人推荐人理赔备案手续费
    private String ciRecommendUpperExpense;      // 交强推荐人推荐人理赔备案手续费
    private String carShipTaxExpense;   // 车船税推荐人手续费
    private String biRuleExpense;       // 商业险计算佣金
    private String ciRuleExpense;       // 交强险计算佣金


    /**
     * Returns the field under its unusual spelling. Renaming this getter changes the bean property
     * that any reflection-based reader sees.
     */
    public String getBiproPosalNo() {
        return biproPosalNo;
    }

    public void setBiproPosalNo(String biproPosalNo) {
        this.biproPosalNo = biproPosalNo;
    }

    public String getCiProposalNo() {
        return ciProposalNo;
    }

    public void setCiProposalNo(String ciProposalNo) {
        this.ciProposalNo = ciProposalNo;
    }

    /**
     * This getter follows the plain get-plus-name pattern because the field is a String; a Boolean
     * field would have allowed an is-style accessor instead.
     */
    public String getIsEInsure() {
        return isEInsure;
    }

    public void setIsEInsure(String isEInsure) {
        this.isEInsure = isEInsure;
    }

    public String getIssueFlag() {
        return issueFlag;
    }

    public void setIssueFlag(String issueFlag) {
        this.issueFlag = issueFlag;
    }

    public String getIssueCode() {
        return issueCode;
    }

    public void setIssueCode(String issueCode) {
        this.issueCode = issueCode;
    }

    public String getBiRecommendExpense() {
        return biRecommendExpense;
    }

    public void setBiRecommendExpense(String biRecommendExpense) {
        this.biRecommendExpense = biRecommendExpense;
    }

    public String getCiRecommendExpense() {
        return ciRecommendExpense;
    }

    public void setCiRecommendExpense(String ciRecommendExpense) {
        this.ciRecommendExpense = ciRecommendExpense;
    }

    public String getBiRecommendUpperExpense() {
        return biRecommendUpperExpense;
    }

    public void setBiRecommendUpperExpense(String biRecommendUpperExpense) {
        this.biRecommendUpperExpense = biRecommendUpperExpense;
    }

    public String getCiRecommendUpperExpense() {
        return ciRecommendUpperExpense;
    }

    public void setCiRecommendUpperExpense(String ciRecommendUpperExpense) {
        this.ciRecommendUpperExpense = ciRecommendUpperExpense;
    }

    public String getCarShipTaxExpense() {
        return carShipTaxExpense;
    }

    public void setCarShipTaxExpense(String carShipTaxExpense) {
        this.carShipTaxExpense = carShipTaxExpense;
    }

    public String getBiRuleExpense() {
        return biRuleExpense;
    }

    public void setBiRuleExpense(String biRuleExpense) {
        this.biRuleExpense = biRuleExpense;
    }

    public String getCiRuleExpense() {
        return ciRuleExpense;
    }

    public void setCiRuleExpense(String ciRuleExpense) {
        this.ciRuleExpense = ciRuleExpense;
    }

    /**
     * The rate getters return the boxed Double as stored, so callers must handle null before
     * unboxing.
     */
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

    public String getOrderQueryPastDate() {
        return orderQueryPastDate;
    }

    public void setOrderQueryPastDate(String orderQueryPastDate) {
        this.orderQueryPastDate = orderQueryPastDate;
    }

    /**
     * The list is returned without a copy, so adding to or removing from the result edits this
     * order's engageList directly.
     */
    public List<Engage> getEngageList() {
        return engageList;
    }

    public void setEngageList(List<Engage> engageList) {
        this.engageList = engageList;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Returns the stored total, which may be null. No recomputation from sumPremiumBI,
     * sumPremiumCI or carShipTax happens here.
     */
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

    /**
     * The getter name keeps the upper-case NO from the field, so the derived property is
     * policyNOCI, not policyNoCI.
     */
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

    public List<Insured> getInsuredList() {
        return insuredList;
    }

    /**
     * Stores the caller's list itself, so the caller and this object share one list after the
     * call, and passing null clears the field.
     */
    public void setInsuredList(List<Insured> insuredList) {
        this.insuredList = insuredList;
    }

    public List<KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<KindList> kindList) {
        this.kindList = kindList;
    }

    public ShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    public void setShippingInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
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

    public String getUnderwriteOpinionCI() {
        return underwriteOpinionCI;
    }

    public void setUnderwriteOpinionCI(String underwriteOpinionCI) {
        this.underwriteOpinionCI = underwriteOpinionCI;
    }

    public String getUnderwriteOpinionBI() {
        return underwriteOpinionBI;
    }

    public void setUnderwriteOpinionBI(String underwriteOpinionBI) {
        this.underwriteOpinionBI = underwriteOpinionBI;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns the shared FeeRecord instance, or null when none was set.
     */
    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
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

    public String getSysInsuranceFlag() {
        return sysInsuranceFlag;
    }

    public void setSysInsuranceFlag(String sysInsuranceFlag) {
        this.sysInsuranceFlag = sysInsuranceFlag;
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

    public String getIssueCodeFlag() {
        return issueCodeFlag;
    }

    public void setIssueCodeFlag(String issueCodeFlag) {
        this.issueCodeFlag = issueCodeFlag;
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

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getSubaoFlag() {
        return subaoFlag;
    }

    public void setSubaoFlag(String subaoFlag) {
        this.subaoFlag = subaoFlag;
    }

    public String getSubaoCarUrl() {
        return subaoCarUrl;
    }

    public void setSubaoCarUrl(String subaoCarUrl) {
        this.subaoCarUrl = subaoCarUrl;
    }

    public String getSubaoId() {
        return subaoId;
    }

    public void setSubaoId(String subaoId) {
        this.subaoId = subaoId;
    }

    public String getSubaoUserId() {
        return subaoUserId;
    }

    public void setSubaoUserId(String subaoUserId) {
        this.subaoUserId = subaoUserId;
    }

    public String getSubaoVipCode() {
        return subaoVipCode;
    }

    public void setSubaoVipCode(String subaoVipCode) {
        this.subaoVipCode = subaoVipCode;
    }

    public String getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(String selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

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

    public List<GiftServiceConfig> getServiceConfigInfos() {
        return serviceConfigInfos;
    }

    public void setServiceConfigInfos(List<GiftServiceConfig> serviceConfigInfos) {
        this.serviceConfigInfos = serviceConfigInfos;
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

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the boxed Integer. Assigning it to an int when it is null throws
     * NullPointerException.
     */
    public Integer getPaymentAmt() {
        return paymentAmt;
    }

    public void setPaymentAmt(Integer paymentAmt) {
        this.paymentAmt = paymentAmt;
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

    /**
     * payment is declared near the end of the class, after the methods. That is legal in Java,
     * because a method body can use any field of its class wherever the field is declared.
     */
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

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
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

    public String getCommissionerExpenseCI() {
        return commissionerExpenseCI;
    }

    public void setCommissionerExpenseCI(String commissionerExpenseCI) {
        this.commissionerExpenseCI = commissionerExpenseCI;
    }

    public String getCommissionerExpenseBI() {
        return commissionerExpenseBI;
    }

    public void setCommissionerExpenseBI(String commissionerExpenseBI) {
        this.commissionerExpenseBI = commissionerExpenseBI;
    }

    public String getInsuranceUserCode() {
        return insuranceUserCode;
    }

    public void setInsuranceUserCode(String insuranceUserCode) {
        this.insuranceUserCode = insuranceUserCode;
    }

    public String getImageUploadStatus() {
        return imageUploadStatus;
    }

    public void setImageUploadStatus(String imageUploadStatus) {
        this.imageUploadStatus = imageUploadStatus;
    }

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

    public String getUniformInsuranceCode() {
        return uniformInsuranceCode;
    }

    public void setUniformInsuranceCode(String uniformInsuranceCode) {
        this.uniformInsuranceCode = uniformInsuranceCode;
    }

    public String getPartnerUrl() {
        return partnerUrl;
    }

    public void setPartnerUrl(String partnerUrl) {
        this.partnerUrl = partnerUrl;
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

    public String getOldPolicyFlag() {
        return oldPolicyFlag;
    }

    public void setOldPolicyFlag(String oldPolicyFlag) {
        this.oldPolicyFlag = oldPolicyFlag;
    }

    /**
     * Returns the nested old-policy object by reference, and it may be null even when
     * oldPolicyFlag is set.
     */
    public BizOldPolicyInfoDto getOldPolicyInfo() {
        return oldPolicyInfo;
    }

    public void setOldPolicyInfo(BizOldPolicyInfoDto oldPolicyInfo) {
        this.oldPolicyInfo = oldPolicyInfo;
    }

    /**
     * Returns the field whose accessor keeps the lowercase e. See the field declaration for how
     * that spelling fixes the property name.
     */
    public String getePolicyDownloadFlag() {
        return ePolicyDownloadFlag;
    }

    public void setePolicyDownloadFlag(String ePolicyDownloadFlag) {
        this.ePolicyDownloadFlag = ePolicyDownloadFlag;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Reads areaName, which is declared at the bottom of the class. It is null until setAreaName
     * is called, and it is not derived from areaCode.
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIsNoCarFlag() {
        return isNoCarFlag;
    }

    public void setIsNoCarFlag(String isNoCarFlag) {
        this.isNoCarFlag = isNoCarFlag;
    }

    /**
     * Returns the list held in noCarKindList without copying it, so changes made through the
     * result reach this object.
     */
    public List<NoCarKindDto> getNoCarKindList() {
        return noCarKindList;
    }

    public void setNoCarKindList(List<NoCarKindDto> noCarKindList) {
        this.noCarKindList = noCarKindList;
    }

    public String getNoCarFailedMessage() {
        return noCarFailedMessage;
    }

    public void setNoCarFailedMessage(String noCarFailedMessage) {
        this.noCarFailedMessage = noCarFailedMessage;
    }

    /**
     * Returns the separate no-car premium, which is not part of sumPremium unless the filling code
     * put it there.
     */
    public Double getSumPremiumNocar() {
        return sumPremiumNocar;
    }

    public void setSumPremiumNocar(Double sumPremiumNocar) {
        this.sumPremiumNocar = sumPremiumNocar;
    }
    /**
     * areaName is not linked to areaCode or cityCode here. Each one is set on its own, so a name
     * and a code may disagree if the filling code sets them differently.
     */
    private String areaName;//城市名称
    /**
     * payment is a separate String from paymentType and paymentFlag, and none of the three is
     * checked against the others in this class.
     */
    private String payment;//统一支付的半路码


}
