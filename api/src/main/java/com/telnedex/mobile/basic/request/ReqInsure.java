/*
 * Collects everything one insurance application request carries: insured parties, shipping and
 * invoice objects, channel, staff and referrer codes, verification codes, coupon data and a list
 * of Engage entries. Every member is a private field with a plain getter and setter, with no
 * validation, defaults or derived values, so each field is null until set and comes back exactly
 * as set. Nested objects and lists are kept by reference, so changes made through a returned list
 * or object show up in this request. It is Serializable and no field is transient, so every field
 * type it holds must also be serializable for Java serialization of the whole object to succeed.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqInsure extends Parameter implements Serializable {

	/**
	 * 投保人与被保人
	 */
	private List<Insureds> insuredList;
	/**
	 * 配送信息
	 */
	private Shipping shippingInfo;
	/**
	 * 11:商业险 13:交强险 20：浙商全险单 23浙商分险单 是否电子投保
	 */
	private String isEInsure;
	/**
	 * 交强险投保单号
	 */
	private String applyQueryCode;
	/**
	 * 交强险保单号
	 */
	private String forceQueryCode;
	/**
	 * y 是 n 否
	 */
	private String isNoCarFlag;
	/**
	 * 无车险信息 表里是有副险险别信息
	 */
	private List<NoCarKindDto> noCarKindList;
	/**
	 * 无车险外键
	 */
	private CheckCarInfoDto checkCarInfoDto;
	/**
	 * 业务渠道第1行
	 */
	private String channelCode;
	/**
	 * 业务渠道第2行
	 */
	private String channel2Code;
	/**
	 * 报价Id
	 */
	private String quoteNo;
	/**
	 * 受理工号(表里是客户经理)
	 */
	private String issueCode;
	/**
	 * 受理人姓名
	 */
	private String receiverName;
	/**
	 * 受理人类型
	 */
	private String receiverType;
	/**
	 * 系统来源
	 */
	private String sourceCode;
	/**
	 * 批改标记：0：新保，1：缩水，2：加费
	 */
	private String feeChangeFlag;
	/**
	 * 提供用户验证码时间
	 */
	private String issueCodeTime;
	/**
	 * 自动核保标记
	 */
	private String autoFlag;
	/**
	 * 开票金额
	 */
	private Double amount;

	/**
	 * 客户代码(用户唯一标识)
	 */
	private String customId;
	/**
	 * 业务来源
	 */
	private String accountSource;

	/**
	 * 经纪公司平台发票信息
	 */
	private InvoiceInfo invoiceInfo;

	/**
	 * apppID
	 */
	private String apppID;

	/**
	 * 判断是否属于插入交强险与商业险 未分单
	 */
	private String proFlag;

	/**
	 * gmBusinessNo is separate from businessNo below; the two are stored independently, and
	 * nothing here keeps them in step.
	 */
	private String gmBusinessNo;

	/**
	 * uuid码验证 第一步接 4S店星逊工作常用字符
	 */
	private String tfCheckCode;

	/**
	 * uuid码验证 第二步接各家公司答案
	 */
	private String tfAnswer;

	/**
	 * 可用车险二次验证码
	 */
	private String tfCheckCodeBI;

	/**
	 * 可用车险二次验证码
	 */
	private String tfCheckCodeCI;

	/**
	 * userId sits alongside customId, selfAccount and defaultAccount, and each is its own field
	 * with no link enforced between them.
	 */
	private String userId;

	/**
	 * 用户自有账号
	 */
	private String selfAccount;

	/**
	 * 用户上级，如销售公司
	 */
	private String userUpperId;

	/**
	 * 用户再上级，如销售公司
	 */
	private String userTopUpperId;

	/**
	 * agentName is free text, with no length or format check in these accessors.
	 */
	private String agentName;

	/**
	 * CXOA用
	 */
	private String businessNo;

	/**
	 * 速保用户id
	 */
	private String subaoUserId;

    /*
     * 速保折扣码
     */
    private String subaoVipCode;

    /**
     * 速保用户报价Id
     */
    private String carQuoteID;

    /**
     * insureCompany is a plain string, and no list of allowed values is enforced here.
     */
    private String insureCompany;

    /**
     * 业务员信息实体
     */
    private SalesmanInfoDto salesmanInfoDto;

    /**
     * 工牌号
     */
    private String staffCode;

    /**
     * 员工发展的注册手机号
     */
	private String staffPhone;

	/**
	 * 挂靠经纪人账号
	 */
	private String operatorRec;

	/**
	 * 互联网用户是否绑定手机标记 0未绑定 1绑定
	 */
	private String userIdentify;

	/**
	 * 用户默认账户
	 */
	private String defaultAccount;

	/**
	 * 推荐人标识
	 */
	private String shopCode;
	/**
	 * 推荐人姓名
	 */
	private String shopName;
	/**
	 * 推荐人类型
	 */
	private String shopType;

	/**
	 * 用户标识
	 */
	private String taskID;

	/**
	 * 用户优惠券id
	 */
	private Integer userTicket;

	/**
	 * null and an empty list are both kept as given; these accessors do not turn one into the
	 * other.
	 */
	private List<Engage> engageList;

	/**
	 * 地区标识
	 */
	private String areaCode;

	/**
	 * mobileNo is stored as text, so leading zeros and any prefix are kept exactly as entered.
	 */
	private String mobileNo;

	/**
	 * The accessors getTicket_no and setTicket_no keep the underscore, so bean tooling names the
	 * property ticket_no, unlike the camelCase names around it. It is a String while userTicket is
	 * an Integer, and the two are stored separately.
	 */
	private String ticket_no;

	/**
	 * With getIsEInsure as its getter, the bean property is isEInsure. The value is a code string,
	 * not a boolean, so comparisons use String equality.
	 */
	public String getIsEInsure() {
		return isEInsure;
	}

	public void setIsEInsure(String isEInsure) {
		this.isEInsure = isEInsure;
	}

	/**
	 * amount is a boxed Double: it is null until set, and unboxing null throws
	 * NullPointerException. Binary floating point also means a sum like 0.1 + 0.2 gives
	 * 0.30000000000000004, so money totals need rounding or BigDecimal.
	 */
	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public List<Engage> getEngageList() {
		return engageList;
	}

	public void setEngageList(List<Engage> engageList) {
		this.engageList = engageList;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannel2Code() {
		return channel2Code;
	}

	public void setChannel2Code(String channel2Code) {
		this.channel2Code = channel2Code;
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

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public String getIssueCodeTime() {
		return issueCodeTime;
	}

	public void setIssueCodeTime(String issueCodeTime) {
		this.issueCodeTime = issueCodeTime;
	}

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public String getAutoFlag() {
		return autoFlag;
	}

	public void setAutoFlag(String autoFlag) {
		this.autoFlag = autoFlag;
	}

	public Shipping getShippingInfo() {
		return shippingInfo;
	}

	public void setShippingInfo(Shipping shippingInfo) {
		this.shippingInfo = shippingInfo;
	}

	public List<Insureds> getInsuredList() {
		return insuredList;
	}

	public void setInsuredList(List<Insureds> insuredList) {
		this.insuredList = insuredList;
	}

	/**
	 * userTicket is a boxed Integer, so it is null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	public Integer getUserTicket() {
		return userTicket;
	}

	public void setUserTicket(Integer userTicket) {
		this.userTicket = userTicket;
	}

	/**
	 * feeChangeFlag is a String, so the change codes listed on the field are matched as text; an
	 * int 1 will not equal "1".
	 */
	public String getFeeChangeFlag() {
		return feeChangeFlag;
	}

	public void setFeeChangeFlag(String feeChangeFlag) {
		this.feeChangeFlag = feeChangeFlag;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * kindsComCode is declared below these accessors. Java lets methods use a field declared
	 * anywhere in the class body, so this order has no effect.
	 */
	public String getKindsComCode() {
		return kindsComCode;
	}

	public void setKindsComCode(String kindsComCode) {
		this.kindsComCode = kindsComCode;
	}

	public InvoiceInfo getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	// 险别
	private String kindsComCode;

	/**
	 * Bean introspection turns getApppID into the property apppID, keeping the spelling exactly as
	 * written.
	 */
	public String getApppID() {
		return apppID;
	}

	public void setApppID(String apppID) {
		this.apppID = apppID;
	}

	public String getProFlag() {
		return proFlag;
	}

	public void setProFlag(String proFlag) {
		this.proFlag = proFlag;
	}

	public String getGmBusinessNo() {
		return gmBusinessNo;
	}

	public void setGmBusinessNo(String gmBusinessNo) {
		this.gmBusinessNo = gmBusinessNo;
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

	/**
	 * getTfCheckCodeBI and getTfCheckCodeCI give two separate properties, tfCheckCodeBI and
	 * tfCheckCodeCI; they share a description but are stored independently.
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

	/**
	 * getTaskID yields the property taskID, and getCarQuoteID likewise yields carQuoteID, since
	 * introspection only lowercases the first letter.
	 */
	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSelfAccount() {
		return selfAccount;
	}

	public void setSelfAccount(String selfAccount) {
		this.selfAccount = selfAccount;
	}

	/**
	 * userUpperId and userTopUpperId are two independent fields; nothing here checks that they
	 * differ or that one is set only together with the other.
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

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * Setting null leaves no list at all rather than an empty one, so readers must handle both
	 * cases.
	 */
	public List<NoCarKindDto> getNoCarKindList() {
		return noCarKindList;
	}

	public void setNoCarKindList(List<NoCarKindDto> noCarKindList) {
		this.noCarKindList = noCarKindList;
	}

	public String getInsureCompany() {
		return insureCompany;
	}

	public void setInsureCompany(String insureCompany) {
		this.insureCompany = insureCompany;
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

	public String getUserIdentify() {
		return userIdentify;
	}

	public void setUserIdentify(String userIdentify) {
		this.userIdentify = userIdentify;
	}

	public String getCarQuoteID() {
		return carQuoteID;
	}

	public void setCarQuoteID(String carQuoteID) {
		this.carQuoteID = carQuoteID;
	}

	/**
	 * Returns null until set, so reading fields through it needs a null check first.
	 */
	public SalesmanInfoDto getSalesmanInfoDto() {
		return salesmanInfoDto;
	}

	public void setSalesmanInfoDto(SalesmanInfoDto salesmanInfoDto) {
		this.salesmanInfoDto = salesmanInfoDto;
	}

	/**
	 * isNoCarFlag is text, so the y and n values named on the field match only in that exact case;
	 * "Y" differs from "y".
	 */
	public String getIsNoCarFlag() {
		return isNoCarFlag;
	}

	public void setIsNoCarFlag(String isNoCarFlag) {
		this.isNoCarFlag = isNoCarFlag;
	}

	public CheckCarInfoDto getCheckCarInfoDto() {
		return checkCarInfoDto;
	}

	public void setCheckCarInfoDto(CheckCarInfoDto checkCarInfoDto) {
		this.checkCarInfoDto = checkCarInfoDto;
	}

	/**
	 * shopCode, shopName and shopType are independent fields; setting one does not set or clear
	 * the others.
	 */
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

	/**
	 * customId is stored as given; nothing here derives it from userId or any other field.
	 */
	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getAccountSource() {
		return accountSource;
	}

	public void setAccountSource(String accountSource) {
		this.accountSource = accountSource;
	}
	
	
}
