/*
 * Carries one channel record returned by a channel query as a mutable JavaBean. Every field is
 * private, starts as null, and is read and written only through a matching getter and setter.
 * Those accessors pass the value straight through, with no checks, trimming or conversion. Codes,
 * flags, rates and costs are all kept as text; only the create and update stamps are dates.
 * Instances are gathered into the tenantList of the list response types, and implementing
 * Serializable lets them travel inside those serializable holders.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.Date;

public class ResQueryChannelDto implements Serializable {

	/**
	 * Code and name fields come in pairs, such as tenantCode/tenantName,
	 * agencyTerminalno/agencyTerminalname and upTenantCode/upTenantName. Each half has its own
	 * setter, so nothing keeps a code and its name consistent, or even both present.
	 */
	private String tenantCode; //渠道代码
	private String tenantName;//渠道名称
	private String areaCode; //归属地代码
	private String areaName;// 归属地名称 
	private String orgCode; //管理机构代码
	private String orgName; //管理机构名称
	private String tenantType; //渠道类型
	/**
	 * The spelling tenateClass carries into the accessor names, so the bean property is
	 * tenateClass, and any name-based mapping must use that spelling rather than tenantClass.
	 */
	private String tenateClass; //渠道级别
	private String slmType; //销售方式
	private String onlyFlg;	//专员业务标识
	private String onlyPartner;	//合作伙伴
	private String onlyAgent; //代理人
	private String progressive;	//累进业务标识
	private String achievType; //提奖方式
	/**
	 * Kept as a String, so any rate arithmetic must first parse it and handle null or non-numeric
	 * text at that point; this class never checks the format.
	 */
	private String upperRate; // 成本提升比例
	private String saleChannel; // 展业渠道
	private String agencyCode;	// 网络代码
	private String agencyName;	//网络名称
	private String appId; //app ID	
	/**
	 * Also held as text; an empty string and null stay distinct states here, since no setter turns
	 * one into the other.
	 */
	private String vipCost;
	private String vWithdrawMode;
	private String wWithdrawMode;
	private String validateFlg; // 验证标志
	private String maLoginCode; // 场所管理员登陆名
	private String maCellphone; // 场所管理员手机
	private String maName; // 场所管理员姓名
	
	private String uniInsuranceCode; // 保险公司统一社会信用代码
	/**
	 * Stored as the text codes named in the note rather than as a number or boolean, and the
	 * setter accepts any other value, null included, unchanged.
	 */
	private String totalType; //渠道成本类别，共用（1）、专用（0）
	/**
	 * Both dates are held by reference: the setters store the given Date and the getters return
	 * that same object, so mutating it later through either side changes this record's value.
	 */
	private Date createDate;
	private Date updateDate;
	private String cashType;
	/**
	 * isValid and isInputChanelSet are String flags, not booleans. Their getters are getIsValid
	 * and getIsInputChanelSet, so the bean properties keep the names isValid and isInputChanelSet.
	 */
	private String isValid;
	private String isInputChanelSet;
	private String inputTempletCode;
	private String address;
	
	private String firmName;
	private String exhibitionArea;
	private String agencyTerminalno; //网点(站)代码
	private String agencyTerminalname; //网点(站)名称
	
	private String hdlrCode;
	private String hdlrName;
	private String upTenantCode;
	private String upTenantName;
	private String tenantTypeName;
	
	private String exhibitionName;
	
	/**
	 * Any String is accepted; no fixed set of flag values is enforced here.
	 */
	private String handBillFlag;//手工单标志
	private String companyCode;
	private String saleTeamCode;
	
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getTenantName() {
		return tenantName;
	}
	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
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
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getTenantType() {
		return tenantType;
	}
	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}
	public String getTenateClass() {
		return tenateClass;
	}
	public void setTenateClass(String tenateClass) {
		this.tenateClass = tenateClass;
	}
	public String getSlmType() {
		return slmType;
	}
	public void setSlmType(String slmType) {
		this.slmType = slmType;
	}
	public String getOnlyFlg() {
		return onlyFlg;
	}
	public void setOnlyFlg(String onlyFlg) {
		this.onlyFlg = onlyFlg;
	}
	public String getOnlyPartner() {
		return onlyPartner;
	}
	public void setOnlyPartner(String onlyPartner) {
		this.onlyPartner = onlyPartner;
	}
	public String getOnlyAgent() {
		return onlyAgent;
	}
	public void setOnlyAgent(String onlyAgent) {
		this.onlyAgent = onlyAgent;
	}
	public String getProgressive() {
		return progressive;
	}
	public void setProgressive(String progressive) {
		this.progressive = progressive;
	}
	public String getAchievType() {
		return achievType;
	}
	public void setAchievType(String achievType) {
		this.achievType = achievType;
	}
	public String getUpperRate() {
		return upperRate;
	}
	public void setUpperRate(String upperRate) {
		this.upperRate = upperRate;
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
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getVipCost() {
		return vipCost;
	}
	public void setVipCost(String vipCost) {
		this.vipCost = vipCost;
	}
	/**
	 * Under JavaBeans introspection the lowercase v keeps the property name as vWithdrawMode,
	 * matching the field. Renaming this to getVWithdrawMode would make the property VWithdrawMode
	 * and break name-based mapping to the field.
	 */
	public String getvWithdrawMode() {
		return vWithdrawMode;
	}
	public void setvWithdrawMode(String vWithdrawMode) {
		this.vWithdrawMode = vWithdrawMode;
	}
	/**
	 * Same naming rule as getvWithdrawMode, giving the property wWithdrawMode.
	 */
	public String getwWithdrawMode() {
		return wWithdrawMode;
	}
	public void setwWithdrawMode(String wWithdrawMode) {
		this.wWithdrawMode = wWithdrawMode;
	}
	public String getValidateFlg() {
		return validateFlg;
	}
	public void setValidateFlg(String validateFlg) {
		this.validateFlg = validateFlg;
	}
	public String getMaLoginCode() {
		return maLoginCode;
	}
	public void setMaLoginCode(String maLoginCode) {
		this.maLoginCode = maLoginCode;
	}
	public String getMaCellphone() {
		return maCellphone;
	}
	public void setMaCellphone(String maCellphone) {
		this.maCellphone = maCellphone;
	}
	public String getMaName() {
		return maName;
	}
	public void setMaName(String maName) {
		this.maName = maName;
	}
	public String getUniInsuranceCode() {
		return uniInsuranceCode;
	}
	public void setUniInsuranceCode(String uniInsuranceCode) {
		this.uniInsuranceCode = uniInsuranceCode;
	}
	public String getTotalType() {
		return totalType;
	}
	public void setTotalType(String totalType) {
		this.totalType = totalType;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	public String getCashType() {
		return cashType;
	}
	public void setCashType(String cashType) {
		this.cashType = cashType;
	}
	public String getIsValid() {
		return isValid;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	public String getIsInputChanelSet() {
		return isInputChanelSet;
	}
	public void setIsInputChanelSet(String isInputChanelSet) {
		this.isInputChanelSet = isInputChanelSet;
	}
	public String getInputTempletCode() {
		return inputTempletCode;
	}
	public void setInputTempletCode(String inputTempletCode) {
		this.inputTempletCode = inputTempletCode;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getFirmName() {
		return firmName;
	}
	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}
	public String getExhibitionArea() {
		return exhibitionArea;
	}
	public void setExhibitionArea(String exhibitionArea) {
		this.exhibitionArea = exhibitionArea;
	}
	public String getAgencyTerminalno() {
		return agencyTerminalno;
	}
	public void setAgencyTerminalno(String agencyTerminalno) {
		this.agencyTerminalno = agencyTerminalno;
	}
	public String getAgencyTerminalname() {
		return agencyTerminalname;
	}
	public void setAgencyTerminalname(String agencyTerminalname) {
		this.agencyTerminalname = agencyTerminalname;
	}
	public String getHdlrCode() {
		return hdlrCode;
	}
	public void setHdlrCode(String hdlrCode) {
		this.hdlrCode = hdlrCode;
	}
	public String getHdlrName() {
		return hdlrName;
	}
	public void setHdlrName(String hdlrName) {
		this.hdlrName = hdlrName;
	}
	public String getUpTenantCode() {
		return upTenantCode;
	}
	public void setUpTenantCode(String upTenantCode) {
		this.upTenantCode = upTenantCode;
	}
	public String getUpTenantName() {
		return upTenantName;
	}
	public void setUpTenantName(String upTenantName) {
		this.upTenantName = upTenantName;
	}
	public String getTenantTypeName() {
		return tenantTypeName;
	}
	public void setTenantTypeName(String tenantTypeName) {
		this.tenantTypeName = tenantTypeName;
	}
	public String getExhibitionName() {
		return exhibitionName;
	}
	public void setExhibitionName(String exhibitionName) {
		this.exhibitionName = exhibitionName;
	}
	public String getHandBillFlag() {
		return handBillFlag;
	}
	public void setHandBillFlag(String handBillFlag) {
		this.handBillFlag = handBillFlag;
	}
	
	
	
	
	

	/**
	 * Like every field, companyCode and saleTeamCode stay null unless set, so readers must handle
	 * null.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getSaleTeamCode() {
		return saleTeamCode;
	}

	public void setSaleTeamCode(String saleTeamCode) {
		this.saleTeamCode = saleTeamCode;
	}

}
