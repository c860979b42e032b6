/*
 * Carries the fields of one account-update request as a plain serializable bean: order identity,
 * channel and VIP codes, vehicle and owner details, premium totals, commission rates and
 * proportions, save flags and a memo. Callers fill it through setters and read it back through
 * getters; no method computes, validates or defaults anything, so every field stays null until
 * set.
 */
package com.telnedex.mobile.wallet.request;

import java.io.Serializable;

/**
 * Amounts, rates and flags are all strings, so readers must parse them. shared_account and
 * updateFlag take "0" or "1". Unlike the request types above, this does not extend Parameter.
 */
public class ReqUpdateAccountGold implements Serializable{

	/**
	 * Nothing in this class enforces that appID is present; a request built without it still holds
	 * null here.
	 */
	private String appID;     	//APP标识 必传
	/**
	 * The uniqueness noted for orderid is not checked by this class.
	 */
	private String orderid;		//应付款单号，唯一
	private String partnerName; //渠道名称
	private String parter_no;	//渠道经营码
	private String accidenType; //保单险种
	private String licenseNo; 	//车牌号码
	private String cityCode; 	//城市名称
	private String carOwner; 	//车主姓名
	
	private String carShipTax; 	//船（车）税
	
	/**
	 * Kept apart from carShipTax and carShipTaxRate; the class holds no relation between the three
	 * values.
	 */
	private String carShipTaxExpense;
	
	/**
	 * sumPremium is never derived from sumPremiumCI and sumPremiumBI, so a caller must set all
	 * three and nothing here keeps them consistent.
	 */
	private String sumPremium; 	//合计
	
	private String sumPremiumCI;

	private String channelRateCI; //渠道商业险佣金比例
	
	/**
	 * ciProportion and biProportion are stored exactly as given, with no range or number-format
	 * check.
	 */
	private String ciProportion;
	
	/**
	 * Held as text rather than a Date, so any ordering or comparison by finish time needs parsing
	 * first.
	 */
	private String finish_date; //交易完成时间


	private String biProportion;
	
	private String channelRateBI; //渠道交强险佣金比例
	
	private String carShipTaxRate; //车船税佣金比例
	
	/**
	 * The setter accepts any string, so a value other than "0" or "1" passes through unchanged.
	 */
	private String shared_account; //是否共账户 0否 1是
	
	private String updateFlag; //是否保存 0不保存 1保存
	
	/**
	 * adjustList is one string, not a collection; its inner format is set by whoever builds the
	 * request.
	 */
	private String adjustList; //调整比例保存
	
	
	private String sumPremiumBI;
	
	private String memo; //备注
	
	private String vip_cod; //vip经营码

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getParter_no() {
		return parter_no;
	}

	public void setParter_no(String parter_no) {
		this.parter_no = parter_no;
	}

	public String getAccidenType() {
		return accidenType;
	}

	public void setAccidenType(String accidenType) {
		this.accidenType = accidenType;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getCarShipTax() {
		return carShipTax;
	}

	public void setCarShipTax(String carShipTax) {
		this.carShipTax = carShipTax;
	}

	public String getCarShipTaxExpense() {
		return carShipTaxExpense;
	}

	public void setCarShipTaxExpense(String carShipTaxExpense) {
		this.carShipTaxExpense = carShipTaxExpense;
	}

	public String getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}

	public String getSumPremiumCI() {
		return sumPremiumCI;
	}

	public void setSumPremiumCI(String sumPremiumCI) {
		this.sumPremiumCI = sumPremiumCI;
	}

	public String getChannelRateCI() {
		return channelRateCI;
	}

	public void setChannelRateCI(String channelRateCI) {
		this.channelRateCI = channelRateCI;
	}

	public String getCiProportion() {
		return ciProportion;
	}

	public void setCiProportion(String ciProportion) {
		this.ciProportion = ciProportion;
	}

	public String getFinish_date() {
		return finish_date;
	}

	/**
	 * Stores the time text without checking that it parses as a date.
	 */
	public void setFinish_date(String finish_date) {
		this.finish_date = finish_date;
	}

	public String getBiProportion() {
		return biProportion;
	}

	public void setBiProportion(String biProportion) {
		this.biProportion = biProportion;
	}

	public String getChannelRateBI() {
		return channelRateBI;
	}

	public void setChannelRateBI(String channelRateBI) {
		this.channelRateBI = channelRateBI;
	}

	public String getCarShipTaxRate() {
		return carShipTaxRate;
	}

	public void setCarShipTaxRate(String carShipTaxRate) {
		this.carShipTaxRate = carShipTaxRate;
	}

	public String getShared_account() {
		return shared_account;
	}

	public void setShared_account(String shared_account) {
		this.shared_account = shared_account;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getAdjustList() {
		return adjustList;
	}

	public void setAdjustList(String adjustList) {
		this.adjustList = adjustList;
	}

	public String getSumPremiumBI() {
		return sumPremiumBI;
	}

	public void setSumPremiumBI(String sumPremiumBI) {
		this.sumPremiumBI = sumPremiumBI;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getVip_cod() {
		return vip_cod;
	}

	/**
	 * Like every setter here, stores the value as given, without trimming or format checks.
	 */
	public void setVip_cod(String vip_cod) {
		this.vip_cod = vip_cod;
	}

}
