/*
 * Holds one row of an order report as a plain serializable bean. It covers the buyer, first- and
 * second-level contacts, commission proportions and amounts, the insured party, policy and quote
 * numbers, premiums and vehicle details, and it computes nothing itself. Every field is private
 * and reached only through its matching get/set pair, so callers can fill and read it field by
 * field in any order. No value is checked or derived here: totals, proportions and dates hold
 * exactly what the last setter stored, and any field never set stays null.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field therefore changes that id, and bytes written with the
 * earlier shape can no longer be read back.
 */
public class OrderReportInfo implements Serializable {

    private String name;

    private String account;

    /**
     * 手机号
     */
    private String cellphone;

    /**
     * 身份证号
     */
    private String id_card;

    /**
     * 订单编号
     */
    private String orderid;

    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * Nothing here keeps sumAmount equal to amountBI plus amountCI. For example, setting amountBI
     * to 100.0 and amountCI to 50.0 leaves sumAmount at whatever was stored last, or null if it
     * was never set.
     */
    private Double amountBI;
    private Double amountCI;

    /**
     * 总费用
     */
    private Double sumAmount;


    /**
     * 订单完成时间
     */
    private Date finishDate;

    /**
     * 金币个数
     */
    private Double sliver;

    /**
     * VIP码
     */
    private String vipCode;

    /**
     * 佣金封存编号
     */
    private String sealNumber;

    /**
     * 一级人的姓名
     */
    private String one_name;

    /**
     * 一级人的手机号
     */
    private String one_cellphone;

    /**
     * 一级人的身份证号
     */
    private String one_card;

    /**
     * 二级人的姓名
     */
    private String two_name;

    /**
     * 二级人的手机号
     */
    private String two_cellphone;

    /**
     * 二级人的身份证号
     */
    private String two_card;

    /**
     * vip获得的佣金
     */
    private Double vipAmount;

    /**
     * 上级获得的佣金
     */
    private Double uppAmount;

    /**
     * 一级所占的金币比例
     */
    private Double ordeer_ProportionBI;

    /**
     * 商业险vip所占的比例
     */
    private Double vip_ProportionBI;

    /**
     * 商业上级所占的比例
     */
    private Double upp_ProportionBI;

    /**
     * 一级所占的金币比例
     */
    private Double ordeer_ProportionCI;

    /**
     * 交强险vip所占的比例
     */
    private Double vip_ProportionCI;

    /**
     * 交强上级所占的比例
     */
    private Double upp_ProportionCI;
    /**
     * appID is stored as given, with no trimming or format check, like every other String here.
     */
    private String appID;
    /**
     * 被保险人姓名
     */
    private String insuredName;
    /**
     * 被保险人证件号码
     */
    private String identifyNo;
    /**
     * 被保险人证件类型
     */
    private String identifyType;
    /**
     * 被保险人联系电话
     */
    private String insuredMobile;
    /**
     * 被保险人联系地址
     */
    private String insuredAddress;
    /**
     * 商户名称
     */
    private String shopName;
    /**
     * 投保时间
     */
    private String orderDate;

    /**
     * 交强险起保日期
     */
    private String startDateCI;
    /**
     * 商业险起保日期
     */
    private String startDateBI;
    /**
     * 商业险保单号
     */
    private String policyNoBI;

    /**
     * 交强险保单号
     */
    private String policyNOCI;

    /**
     * 分公司业务编号
     */
    private String gmBusinessNo;

    /**
     * 生效日期
     */
    private String enrollDate;

    /**
     * vip币数量
     */
    private Double count_ProportionBI;

    /**
     * 交强币数量
     */
    private Double count_ProportionCI;

    /**
     * 客户
     */
    private String customer;


    /**
     * 标识
     */
    private String proFlag;

    /**
     * 报价单号
     */
    private String quotano;

    /**
     * proTwoStatus is free text, like orderStatus; no set of allowed values is enforced, so any
     * string or null is kept.
     */
    private String proTwoStatus;

    /**
     * 交强险保单号
     */
    private String proPolicyNOCI;

    /**
     * 商业险保单号
     */
    private String proPolicyNoBI;

    /**
     * 交强险起保日期
     */
    private String proStartDateCI;

    /**
     * 商业险起保日期
     */
    private String proStartDateBI;

    /**
     * 保险公司编号
     */
    private String partnerCode;

    /**
     * 选装险种
     */
    private String kindNames;

    /**
     * 商业险金额
     */
    private Double sumPremiumBI;

    /**
     * 交强险金额
     */
    private Double sumPremiumCI;

    /**
     * 商业险净价
     */
    private Double sumPurePremiumBI;

    /**
     * 交强险净价
     */
    private Double sumPurePremiumCI;

    /**
     * 总费用
     */
    private Double sumPremium;

    /**
     * 商业险佣金
     */
    private Double sharedOne;

    /**
     * 交强险佣金
     */
    private Double sharedTwo;

    /**
     * 购买价格
     */
    private Double purchasePrice;

    /**
     * 实际价值
     */
    private Double actualValue;

    /**
     * 车牌号
     */
    private String licenseNo;


    /**
     * 发动机号
     */
    private String engineNo;

    /**
     * 车架号
     */
    private String frameNo;

    /**
     * 车型
     */
    private String newVehicleClass;


    /**
     * 城市
     */
    private String cityCode;

    /**
     * 车船
     */
    private Double carAndShip;

    /**
     * 是否投保
     */
    private String insuranceFlag;

    /**
     * The car-owner triple and the insurant triple are independent of insuredName, identifyNo and
     * identifyType. Nothing copies one set into another, so a single report can carry different
     * people and identity numbers in each.
     */
    private String carOwnerName;

    /**
     * The identify type and number are separate Strings that are not checked against each other,
     * so a type stored without a number is kept as is.
     */
    private String carOwnerIdentifyType;

    private String carOwnerIdentifyNumber;

    private String insurantName;

    private String insurantIdentifyType;

    private String insurantIdentifyNumber;

    /**
     * Each accessor returns or stores the field directly, with no copying or validation. A getter
     * for a field that was never set returns null.
     */
    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getCarOwnerIdentifyType() {
        return carOwnerIdentifyType;
    }

    public void setCarOwnerIdentifyType(String carOwnerIdentifyType) {
        this.carOwnerIdentifyType = carOwnerIdentifyType;
    }

    public String getCarOwnerIdentifyNumber() {
        return carOwnerIdentifyNumber;
    }

    public void setCarOwnerIdentifyNumber(String carOwnerIdentifyNumber) {
        this.carOwnerIdentifyNumber = carOwnerIdentifyNumber;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getInsurantIdentifyType() {
        return insurantIdentifyType;
    }

    public void setInsurantIdentifyType(String insurantIdentifyType) {
        this.insurantIdentifyType = insurantIdentifyType;
    }

    public String getInsurantIdentifyNumber() {
        return insurantIdentifyNumber;
    }

    public void setInsurantIdentifyNumber(String insurantIdentifyNumber) {
        this.insurantIdentifyNumber = insurantIdentifyNumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * The underscore in the field name carries into the accessor, so bean introspection exposes
     * this property as id_card, not idCard. Any name-based mapping must use that exact spelling.
     */
    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public String getOne_name() {
        return one_name;
    }

    public void setOne_name(String one_name) {
        this.one_name = one_name;
    }

    /**
     * The one_ and two_ groups each hold a name, cellphone and card. They are filled
     * independently, so a report can have the first level set while the second stays null.
     */
    public String getOne_cellphone() {
        return one_cellphone;
    }

    public void setOne_cellphone(String one_cellphone) {
        this.one_cellphone = one_cellphone;
    }

    public String getOne_card() {
        return one_card;
    }

    public void setOne_card(String one_card) {
        this.one_card = one_card;
    }

    public String getTwo_name() {
        return two_name;
    }

    public void setTwo_name(String two_name) {
        this.two_name = two_name;
    }

    public String getTwo_cellphone() {
        return two_cellphone;
    }

    public void setTwo_cellphone(String two_cellphone) {
        this.two_cellphone = two_cellphone;
    }

    public String getTwo_card() {
        return two_card;
    }

    public void setTwo_card(String two_card) {
        this.two_card = two_card;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    /**
     * This returns the boxed value, which may be null. Assigning it to a primitive double unboxes
     * it and throws NullPointerException if it was never set.
     */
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

    /**
     * sumPremium is stored apart from sumPremiumBI, sumPremiumCI and carAndShip. A BI of 3000.0
     * and a CI of 950.0 do not make it 3950.0 unless a caller sets that value.
     */
    public Double getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(Double sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getPolicyNoBI() {
        return policyNoBI;
    }

    public void setPolicyNoBI(String policyNoBI) {
        this.policyNoBI = policyNoBI;
    }

    /**
     * Accessor names follow the field casing exactly: this one is getPolicyNOCI, while the BI one
     * is getPolicyNoBI. Bean mapping therefore sees the properties policyNOCI and policyNoBI.
     */
    public String getPolicyNOCI() {
        return policyNOCI;
    }

    public void setPolicyNOCI(String policyNOCI) {
        this.policyNOCI = policyNOCI;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Double getActualValue() {
        return actualValue;
    }

    public void setActualValue(Double actualValue) {
        this.actualValue = actualValue;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getNewVehicleClass() {
        return newVehicleClass;
    }

    public void setNewVehicleClass(String newVehicleClass) {
        this.newVehicleClass = newVehicleClass;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Proportions are Doubles with no range check. Nothing ties together the ordeer, vip and upp
     * shares of the same line, so values such as 0.5, 0.3 and 0.3 are kept exactly as given.
     */
    public Double getOrdeer_ProportionBI() {
        return ordeer_ProportionBI;
    }

    public void setOrdeer_ProportionBI(Double ordeer_ProportionBI) {
        this.ordeer_ProportionBI = ordeer_ProportionBI;
    }

    /**
     * count_ProportionBI and count_ProportionCI are Doubles, so a fractional value such as 2.5 is
     * stored unchanged, and null means not set.
     */
    public Double getCount_ProportionBI() {
        return count_ProportionBI;
    }

    public void setCount_ProportionBI(Double count_ProportionBI) {
        this.count_ProportionBI = count_ProportionBI;
    }

    public Double getOrdeer_ProportionCI() {
        return ordeer_ProportionCI;
    }

    public void setOrdeer_ProportionCI(Double ordeer_ProportionCI) {
        this.ordeer_ProportionCI = ordeer_ProportionCI;
    }

    public Double getCount_ProportionCI() {
        return count_ProportionCI;
    }

    public void setCount_ProportionCI(Double count_ProportionCI) {
        this.count_ProportionCI = count_ProportionCI;
    }

    public Double getSliver() {
        return sliver;
    }

    public void setSliver(Double sliver) {
        this.sliver = sliver;
    }

    /**
     * sharedOne and sharedTwo are separate from vipAmount and uppAmount. No code here splits one
     * into the others or adds them up.
     */
    public Double getSharedOne() {
        return sharedOne;
    }

    public void setSharedOne(Double sharedOne) {
        this.sharedOne = sharedOne;
    }

    public Double getSharedTwo() {
        return sharedTwo;
    }

    public void setSharedTwo(Double sharedTwo) {
        this.sharedTwo = sharedTwo;
    }

    public Double getAmountBI() {
        return amountBI;
    }

    public void setAmountBI(Double amountBI) {
        this.amountBI = amountBI;
    }

    public Double getAmountCI() {
        return amountCI;
    }

    public void setAmountCI(Double amountCI) {
        this.amountCI = amountCI;
    }

    public Double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(Double sumAmount) {
        this.sumAmount = sumAmount;
    }

    /**
     * This returns the stored Date instance itself. A caller that mutates it, for example with
     * setTime, also changes this report's finish date.
     */
    public Date getFinishDate() {
        return finishDate;
    }

    /**
     * The caller's Date reference is kept rather than a copy, so later changes to that Date show
     * up here. finishDate is the only field typed as Date; the other dates are Strings.
     */
    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Double getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(Double vipAmount) {
        this.vipAmount = vipAmount;
    }

    public Double getUppAmount() {
        return uppAmount;
    }

    public void setUppAmount(Double uppAmount) {
        this.uppAmount = uppAmount;
    }

    /**
     * vipAmount and uppAmount are not computed from these proportions here. For example, a
     * proportion of 0.2 on a premium of 1000.0 leaves vipAmount untouched rather than setting it
     * to 200.0.
     */
    public Double getVip_ProportionBI() {
        return vip_ProportionBI;
    }

    public void setVip_ProportionBI(Double vip_ProportionBI) {
        this.vip_ProportionBI = vip_ProportionBI;
    }

    public Double getVip_ProportionCI() {
        return vip_ProportionCI;
    }

    public void setVip_ProportionCI(Double vip_ProportionCI) {
        this.vip_ProportionCI = vip_ProportionCI;
    }

    public Double getUpp_ProportionBI() {
        return upp_ProportionBI;
    }

    public void setUpp_ProportionBI(Double upp_ProportionBI) {
        this.upp_ProportionBI = upp_ProportionBI;
    }

    public Double getUpp_ProportionCI() {
        return upp_ProportionCI;
    }

    public void setUpp_ProportionCI(Double upp_ProportionCI) {
        this.upp_ProportionCI = upp_ProportionCI;
    }

    /**
     * With the capital ID in the accessor names, bean introspection derives the property name
     * appID.
     */
    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getIdentifyNo() {
        return identifyNo;
    }

    public void setIdentifyNo(String identifyNo) {
        this.identifyNo = identifyNo;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public String getInsuredAddress() {
        return insuredAddress;
    }

    public void setInsuredAddress(String insuredAddress) {
        this.insuredAddress = insuredAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * orderDate and the start, enroll and pro start dates are plain Strings, so no format is
     * parsed or checked here. Comparing them as text orders them correctly only when every caller
     * writes the same zero-padded, year-first form.
     */
    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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

    public String getProFlag() {
        return proFlag;
    }

    public void setProFlag(String proFlag) {
        this.proFlag = proFlag;
    }

    public String getQuotano() {
        return quotano;
    }

    public void setQuotano(String quotano) {
        this.quotano = quotano;
    }

    public String getProTwoStatus() {
        return proTwoStatus;
    }

    public void setProTwoStatus(String proTwoStatus) {
        this.proTwoStatus = proTwoStatus;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * proPolicyNoBI and proPolicyNOCI are separate from policyNoBI and policyNOCI; setting one
     * pair leaves the other unchanged. The same holds for the pro and plain start dates.
     */
    public String getProPolicyNoBI() {
        return proPolicyNoBI;
    }

    public void setProPolicyNoBI(String proPolicyNoBI) {
        this.proPolicyNoBI = proPolicyNoBI;
    }

    public String getProPolicyNOCI() {
        return proPolicyNOCI;
    }

    public void setProPolicyNOCI(String proPolicyNOCI) {
        this.proPolicyNOCI = proPolicyNOCI;
    }

    public String getProStartDateBI() {
        return proStartDateBI;
    }

    public void setProStartDateBI(String proStartDateBI) {
        this.proStartDateBI = proStartDateBI;
    }

    public String getProStartDateCI() {
        return proStartDateCI;
    }

    public void setProStartDateCI(String proStartDateCI) {
        this.proStartDateCI = proStartDateCI;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getGmBusinessNo() {
        return gmBusinessNo;
    }

    public void setGmBusinessNo(String gmBusinessNo) {
        this.gmBusinessNo = gmBusinessNo;
    }

    /**
     * kindNames is a single String, so several kinds travel joined in whatever form the caller
     * builds. This class never splits it.
     */
    public String getKindNames() {
        return kindNames;
    }

    public void setKindNames(String kindNames) {
        this.kindNames = kindNames;
    }

    /**
     * insuranceFlag is a String rather than a Boolean, so any text or null can be stored, and the
     * meaning of each value is left to callers.
     */
    public String getInsuranceFlag() {
        return insuranceFlag;
    }

    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    /**
     * carAndShip is a boxed Double like the premiums and may be null. No code here includes it in
     * sumPremium or sumAmount.
     */
    public Double getCarAndShip() {
        return carAndShip;
    }

    public void setCarAndShip(Double carAndShip) {
        this.carAndShip = carAndShip;
    }
}
