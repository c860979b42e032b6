/*
 * Holds the inputs of an insurance quotation request as a plain mutable bean: a caller fills it
 * through setters and a later reader takes the values back through the matching getters, with no
 * logic in between. No constructor or initializer assigns a field, so every field starts as null,
 * and no setter validates, trims or converts its argument. Nested objects and lists are stored and
 * returned by reference, so this request shares them with whoever built it. Any inherited state
 * comes from Parameter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and forms serialized earlier then fail
 * to read back. Serializing a populated instance also needs every non-null nested object and list
 * held here to be serializable itself, or NotSerializableException is thrown.
 */
public class ReqQuotation extends Parameter implements Serializable{
	public String getInvoicePeople() {
		return invoicePeople;
	}
	public void setInvoicePeople(String invoicePeople) {
		this.invoicePeople = invoicePeople;
	}
	/**
	 * Returns the same CarTaxInfo object that was set, so changes made later through the caller's
	 * reference also show up in this request.
	 */
	public CarTaxInfo getCarTaxInfo() {
		return carTaxInfo;
	}
	public void setCarTaxInfo(CarTaxInfo carTaxInfo) {
		this.carTaxInfo = carTaxInfo;
	}
	/**
	 * Returns the live list, not a copy, so adding to or clearing it changes this request. The
	 * list is null unless set, and an empty list and null stay distinct, kept exactly as given.
	 */
	public List<InsuredInfo> getInsuredInfoList() {
		return insuredInfoList;
	}
	public void setInsuredInfoList(List<InsuredInfo> insuredInfoList) {
		this.insuredInfoList = insuredInfoList;
	}
	/**
	 * A boxed Double, so an unset discount reads as null. Assigning the result to a primitive
	 * double unboxes it and throws NullPointerException when the value was never set.
	 */
	public Double getOrderDiscount() {
		return orderDiscount;
	}
	/**
	 * Any Double is kept as given, including negative values, NaN or null; no range is enforced
	 * here.
	 */
	public void setOrderDiscount(Double orderDiscount) {
		this.orderDiscount = orderDiscount;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	/**
	 * The bean property derived from this getter is uniqueID, which matches the field. Renaming
	 * the accessor changes the name that bean-based mapping sees.
	 */
	public String getUniqueID() {
		return uniqueID;
	}
	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}
	
	/**
	 * Kept as free-form text. No check limits it to the values named in its field comment, so
	 * readers must compare it as a string.
	 */
	public String getQuoteTimes() {
		return quoteTimes;
	}
	public void setQuoteTimes(String quoteTimes) {
		this.quoteTimes = quoteTimes;
	}
	/**
	 * partnerCode and partnerName are set independently, and nothing keeps the name in step with
	 * the code.
	 */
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

	/**
	 * Dates and hours are held as separate strings for each line, BI and CI. Combining startDateBI
	 * and startHourBI into one moment is left to the reader, and no format is checked here.
	 */
	public String getStartHourBI() {
		return startHourBI;
	}
	public void setStartHourBI(String startHourBI) {
		this.startHourBI = startHourBI;
	}
	/**
	 * The CI start hour is independent of the BI one; setting either never affects the other.
	 */
	public String getStartHourCI() {
		return startHourCI;
	}
	public void setStartHourCI(String startHourCI) {
		this.startHourCI = startHourCI;
	}
	/**
	 * The property name is carInfo while the type is CarInfos. Bean mapping follows the accessor
	 * name, not the type name.
	 */
	public CarInfos getCarInfo() {
		return carInfo;
	}
	public void setCarInfo(CarInfos carInfo) {
		this.carInfo = carInfo;
	}
	public OwnerInfo getOwnerInfo() {
		return ownerInfo;
	}
	public void setOwnerInfo(OwnerInfo ownerInfo) {
		this.ownerInfo = ownerInfo;
	}
	/**
	 * Returns the Kinds list by reference. Code that iterates it must handle null when the list
	 * was never set.
	 */
	public List<Kinds> getKindList() {
		return kindList;
	}
	public void setKindList(List<Kinds> kindList) {
		this.kindList = kindList;
	}
	/**
	 * No ordering between startDateBI and endDateBI is enforced. Code that relies on start coming
	 * before end must check this where the values are used.
	 */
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
	/**
	 * Held as text, so comparisons on it are string comparisons unless the caller parses it first.
	 */
	public String getQuoteDate() {
		return quoteDate;
	}
	public void setQuoteDate(String quoteDate) {
		this.quoteDate = quoteDate;
	}
	/**
	 * packageId and packageName are separate fields with no link kept between them.
	 */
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
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	/**
	 * The immediate-effect flags are Strings rather than booleans, so their accepted values are
	 * whatever text callers agree on, and null means unset.
	 */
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
	/**
	 * mobileNo, userPhone and staffPhone are three distinct fields; setting one leaves the others
	 * as they were.
	 */
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getFeeChangeFlag() {
		return feeChangeFlag;
	}
	public void setFeeChangeFlag(String feeChangeFlag) {
		this.feeChangeFlag = feeChangeFlag;
	}
	public String getVipName() {
		return vipName;
	}
	public void setVipName(String vipName) {
		this.vipName = vipName;
	}
	public String getVipCode() {
		return vipCode;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	/**
	 * The quote number is stored as given. Nothing here checks that it is non-empty or that it
	 * matches businessNo.
	 */
	public String getQuoteNo() {
		return quoteNo;
	}
	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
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
	public String getSourceCode() {
		return sourceCode;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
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
	/**
	 * salesCode, salesComCode, upSalesCode and upSalesComCode are stored independently. Nothing
	 * checks that the upper pair is set when the direct pair is.
	 */
	public String getSalesCode() {
		return salesCode;
	}
	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}
	public String getSalesComCode() {
		return salesComCode;
	}
	public void setSalesComCode(String salesComCode) {
		this.salesComCode = salesComCode;
	}
	public String getUpSalesCode() {
		return upSalesCode;
	}
	public void setUpSalesCode(String upSalesCode) {
		this.upSalesCode = upSalesCode;
	}
	public String getUpSalesComCode() {
		return upSalesComCode;
	}
	public void setUpSalesComCode(String upSalesComCode) {
		this.upSalesComCode = upSalesComCode;
	}
	/**
	 * useNatureCode, useNature1 and useNature2 are three separate strings, and none is derived
	 * from another.
	 */
	public String getUseNatureCode() {
		return useNatureCode;
	}
	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}
	public String getUseNature1() {
		return useNature1;
	}
	public void setUseNature1(String useNature1) {
		this.useNature1 = useNature1;
	}
	public String getUseNature2() {
		return useNature2;
	}
	public void setUseNature2(String useNature2) {
		this.useNature2 = useNature2;
	}
	public String getCarType1() {
		return carType1;
	}
	public void setCarType1(String carType1) {
		this.carType1 = carType1;
	}
	/**
	 * The ratio is kept as a String, unlike orderDiscount, which is a Double. A reader must parse
	 * it and handle bad input: Double.parseDouble("0.85") yields 0.85, while a null value throws
	 * NullPointerException.
	 */
	public String getFeeFloatRatio() {
		return feeFloatRatio;
	}
	public void setFeeFloatRatio(String feeFloatRatio) {
		this.feeFloatRatio = feeFloatRatio;
	}
	/**
	 * Returns the held ExtendInfoDto itself. It is null unless set, so any chained call on it
	 * needs a null check first.
	 */
	public ExtendInfoDto getExtendInfoDto() {
		return extendInfoDto;
	}
	public void setExtendInfoDto(ExtendInfoDto extendInfoDto) {
		this.extendInfoDto = extendInfoDto;
	}
	
	/**
	 * The end date and hour for each line are stored apart from the start values; nothing here
	 * computes an end from a start.
	 */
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
	
	/**
	 * Holds one value for each line, BI and CI, and each is set on its own.
	 */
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
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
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
	public String getTelSalePerson() {
		return telSalePerson;
	}
	public void setTelSalePerson(String telSalePerson) {
		this.telSalePerson = telSalePerson;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * userId, userUpperId and userTopUpperId are independent strings, and no hierarchy between
	 * them is checked.
	 */
	public String getUserUpperId() {
		return userUpperId;
	}
	public void setUserUpperId(String userUpperId) {
		this.userUpperId = userUpperId;
	}
	public String getUserTopUpperId() {
		return userTopUpperId;
	}
	public void setUserTopUpperId(String userTopUpperId) {
		this.userTopUpperId = userTopUpperId;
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
	/**
	 * The lower-case i in flowid makes the bean property flowid. A getFlowId spelling would yield
	 * flowId instead and would no longer match the field.
	 */
	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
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
	public String getSelfAccount() {
		return selfAccount;
	}
	public void setSelfAccount(String selfAccount) {
		this.selfAccount = selfAccount;
	}
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public String getInsureCompany() {
		return insureCompany;
	}
	public void setInsureCompany(String insureCompany) {
		this.insureCompany = insureCompany;
	}
	public String getPremiumFlag() {
		return premiumFlag;
	}
	public void setPremiumFlag(String premiumFlag) {
		this.premiumFlag = premiumFlag;
	}
	public String getInsuranceUserCode() {
		return insuranceUserCode;
	}
	public void setInsuranceUserCode(String insuranceUserCode) {
		this.insuranceUserCode = insuranceUserCode;
	}
	public String getCicpTransrNo() {
		return cicpTransrNo;
	}
	public void setCicpTransrNo(String cicpTransrNo) {
		this.cicpTransrNo = cicpTransrNo;
	}
	/**
	 * Although named like a boolean getter, this returns a String. The bean property is therefore
	 * isNoCarFlag, matching the field, because JavaBeans is-prefix handling applies only to
	 * boolean getters.
	 */
	public String getIsNoCarFlag() {
		return isNoCarFlag;
	}
	public void setIsNoCarFlag(String isNoCarFlag) {
		this.isNoCarFlag = isNoCarFlag;
	}
	public String getOperatorRec() {
		return operatorRec;
	}
	public void setOperatorRec(String operatorRec) {
		this.operatorRec = operatorRec;
	}
	public String getDefaultAccount() {
		return defaultAccount;
	}
	public void setDefaultAccount(String defaultAccount) {
		this.defaultAccount = defaultAccount;
	}
	/**
	 * Separate from insuranceUserCode even though both fields carry the same comment. A value set
	 * on one is not visible through the other.
	 */
	public String getUniformInsuranceCode() {
		return uniformInsuranceCode;
	}
	public void setUniformInsuranceCode(String uniformInsuranceCode) {
		this.uniformInsuranceCode = uniformInsuranceCode;
	}
	public String getUserIdentify() {
		return userIdentify;
	}
	public void setUserIdentify(String userIdentify) {
		this.userIdentify = userIdentify;
	}
	public String getInterestFlag() {
		return interestFlag;
	}
	public void setInterestFlag(String interestFlag) {
		this.interestFlag = interestFlag;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * A boxed Double like orderDiscount. Nothing here ties it to the entries in noCarKindList, so
	 * whoever fills both must keep the total in step.
	 */
	public Double getSumPremiumNocar() {
		return sumPremiumNocar;
	}
	public void setSumPremiumNocar(Double sumPremiumNocar) {
		this.sumPremiumNocar = sumPremiumNocar;
	}
	
	
	
	public SalesmanInfoDto getSalesmanInfoDto() {
		return salesmanInfoDto;
	}
	public void setSalesmanInfoDto(SalesmanInfoDto salesmanInfoDto) {
		this.salesmanInfoDto = salesmanInfoDto;
	}
	public String getAutoPriceDiscount() {
		return autoPriceDiscount;
	}
	public void setAutoPriceDiscount(String autoPriceDiscount) {
		this.autoPriceDiscount = autoPriceDiscount;
	}
	/**
	 * Held apart from kindList with its own element type, NoCarKindDto, and returned by reference,
	 * like the other lists.
	 */
	public List<NoCarKindDto> getNoCarKindList() {
		return noCarKindList;
	}
	public void setNoCarKindList(List<NoCarKindDto> noCarKindList) {
		this.noCarKindList = noCarKindList;
	}
	
	
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getCustomId() {
		return customId;
	}
	public void setCustomId(String customId) {
		this.customId = customId;
	}
	/**
	 * Returns the held CheckCarInfoDto by reference, or null when unset.
	 */
	public CheckCarInfoDto getCheckCarInfoDto() {
		return checkCarInfoDto;
	}
	public void setCheckCarInfoDto(CheckCarInfoDto checkCarInfoDto) {
		this.checkCarInfoDto = checkCarInfoDto;
	}
	
	
	public String getAccountSource() {
		return accountSource;
	}
	public void setAccountSource(String accountSource) {
		this.accountSource = accountSource;
	}
	/**
	 * 核保查询唯一标识
	 */
	private String uniqueID;
	/**
	 * 报文交易次数(分W1、W2、W3)
	 */
	private String quoteTimes;
	
	
	/**
	 * 渠道
	 */	
	private String partnerCode;
	
	/**
	 * 渠道名称
	 */	
	private String partnerName;
	
	/**
	 * 开始小时（商业险）
	 */
	private String startHourBI;
	/**
	 * 开始小时（交强险）
	 */
	private String startHourCI;
	
	
	
	/**
	 * 车辆信息
	 */
	private CarInfos carInfo;
	/**
	 * 被保险人信息
	 */
	private OwnerInfo ownerInfo;
	/**
	 * 险别信息
	 */
	private List<Kinds> kindList;
	
	/**
	 * 开始日期（商业险）
	 */
	private String startDateBI;
	
	
	/**
	 * 开始日期（交强险）
	 */
	private String startDateCI;
	/**
	 * 报价日期
	 */
	private String quoteDate;
	
	
	/**
	 * ExternalData套餐
	 */
	private String packageId;
	
	/**
	 * ExternalData套餐
	 */
	private String packageName;
	
	
	
	/**
	 * 区域代码
	 */
	private String areaCode;
	
	
	/**
	 * 商业险立即生效标志
	 */
	private String instantInureFlagBI;
	/**
	 * 交强险立即生效标志
	 */
	private String instantInureFlagCI;
	
	/**
	 *  手机号码
	 */
	private String mobileNo;
	
	
	/**
	 * 费用产案模式
	 */
	private String feeChangeFlag;
	
	/**
	 * 投保人名称
	 */
	private String vipName;
	
	/**
	 * Stored as given next to vipName; no rule here links the code to the name.
	 */
	private String vipCode;
	/**
	 * 商务订单号
	 */
	private String businessNo;
	/**
	 * 投保单号
	 */
	private  String quoteNo;
	
	
	/**
	 * 出单渠道
	 */
	private String saleChannel;
	/**
	 * 代理机构代码
	 */
	private String agencyCode;
	
	/**
	 * 代理机构名称
	 */
	private String agencyName;
	/**
	 * 业务渠道（出单渠道）
	 */
	private String sourceCode;
	/**
	 *应用标识
	 */
	private String appID;
	
	/**
	 * 校验码信息交互批次号
	 */
	private String checkNo;
	/**
	 * 授权码
	 */
	private String checkCode;
	
	
	/**
	 * 直接销售员工代码
	 */
	private String salesCode;
	
	/**
	 * 直接销售员工归属机构代码
	 */
	private String salesComCode;
	
	/**
	 * 直接销售员工归属上级销售员工代码
	 */
	private String upSalesCode;
	
	/**
	 * 直接销售员工归属上级销售员工归属机构代码
	 */
	private String upSalesComCode;
	
	/**
	 * 使用性质
	 */
	private String useNatureCode;
	
	/**
	 * 使用性质1
	 */
	private String useNature1;
	
	/**
	 * 使用性质2
	 */
	private String useNature2;
	
	/**
	 * 车辆分类
	 */
	private String carType1;
	
	/**
	 * 费用浮动比例
	 */
	private String feeFloatRatio;
	
	/**是否走自动核保标识
	 * 
	 */
	private ExtendInfoDto extendInfoDto;
	
	/**
	 * 商业险保单终保日期
	 */
	private String endDateBI;
	
	/**
	 * 商业险保单终保时间
	 */
	private String endHourBI;
	
	/**
	 * 交强险保单终保日期
	 */
	private String endDateCI;
	
	/**
	 * 交强险保单终保时间
	 */
	private String endHourCI;
	
	/**
	 * 交易链接标识（BI）
	 */
	private String tfCheckCodeBI;
	
	/**
	 * 交易链接标识（CI）
	 */
	private String tfCheckCodeCI;
	
	/**
	 * 业务类型
	 */
	private String businessType;
	/**
	 * 分保馈赠平台客户ID
	 */
	private String subaoUserId;
	
	/**
	 * 分保馈赠平台客户保险卡号
	 */
	private String subaoVipCode;
	
	/**
	 * 分保馈赠平台电销人员
	 */
	private String telSalePerson;
	
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 用户二级
	 */
	private String userUpperId;
	/**
	 * 用户三级
	 */
	private String userTopUpperId;
	
	
	/**
	 * 应用查询码
	 */
	private String applyQueryCode;
	/**
	 *  强制标识查询码
	 */
	private String forceQueryCode;
	
	/**
	 * 流程id
	 */
	private String flowid;
	
	/**
	 * 厂商归属员工信息
	 */
	private String staffCode;
	
	/**
	 * 厂商归属员工电话
	 */
	private String staffPhone;
	
	/**
	 * 用户手机号码
	 */
	private String userPhone;
	
	/**自用账户
	 * 
	 */
	private String selfAccount;
	
	/**
	 * 代理人名称
	 *
	 */
	private String agentName;
	
	/**
	 * 承保公司
	 *
	 */
	private String insureCompany;
	
	/**
	 * 保费标识
	 *
	 */
	private String premiumFlag;
	
	/**
	 * 统一社会信用代码
	 */
	private String insuranceUserCode;
	
	/**
	 * 渠道生成的唯一号
	 */
	private String cicpTransrNo;
	
	/**
	 * 无车是否需要给出创蓝
	 */
	private String isNoCarFlag;
	
	/**
	 * 核保经办人
	 */
	private String operatorRec;
	
	/**
	 * 账户是否默认
	 */
	private String defaultAccount;
	
	/**
	 * 统一社会信用代码
	 */
	private String uniformInsuranceCode;
	
	/**
	 * 被保险人类别
	 */
	private String userIdentify;
	
	/**
	 * 是否起被保人利益标识
	 */
	private String interestFlag;
	
	/**
	 * A plain string with no link to userId. Both may be set, only one, or neither.
	 */
	private String  userName;
	
	/**
	 * 无车保费
	 */
	private Double sumPremiumNocar;
	
	/**
	 * 厂商的归属
	 */
	private SalesmanInfoDto salesmanInfoDto;
	
	/**
	 * 自动减分
	 */
	private String autoPriceDiscount;
	
	/**
	 * 无车险信息
	 */
	private List<NoCarKindDto> noCarKindList;
	
	
	 /**
     * 客户ID
     *
     */
    private String shopCode;
    /**
     * 客户姓名
     *
     */
    private String shopName;
    /**
     * 客户类别
     *
     */
    private String shopType;
    /**
     * 平台特需
     */
    private String customId;
    
    /**
     * 平台车辆查验特需
     */
    private CheckCarInfoDto checkCarInfoDto;
    /**
     * 账户来源
     */
    private String accountSource;
	/**
	 * 报价第二次接口总体折扣
	 */
	private Double orderDiscount;
	
	/**
	 * 报价品牌名称
	 */
	private String brandName;
	/**
	 * 车辆税信息
	 */
	private CarTaxInfo carTaxInfo;
	
	/**
	 * 发票抬头
	 */
	private String invoicePeople;
	/**
	 * 保险公司被保险人列表
	 */
	
	private List<InsuredInfo> insuredInfoList;
	

}
