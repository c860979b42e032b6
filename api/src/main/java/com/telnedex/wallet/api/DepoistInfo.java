/*
 * Carries one Depoist row: its number, id and order, the amount and transaction type, the user,
 * staff and partner behind it, and vehicle policy figures split into BI and CI parts with
 * proportions and channel rates. All values are independent nullable properties. Nothing here
 * applies a rate or proportion to an amount.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the value Java computes from the class shape must match on
 * both sides of any serialized exchange.
 */
public class DepoistInfo implements Serializable {
	private String depoist_no;
	/**
	 * id is a boxed Long that stays null until set, so unboxing it before assignment throws
	 * NullPointerException.
	 */
	private Long id;
	private String orderid;
	private Double amount;
	private String staffCode;//渠道员工代码
	private String account;
	private String memo;
	private String type;//交易类型
	private String shared_account;//付款信息
	private String accidenType;
	/**
	 * biProportion and ciProportion, like channelRateBI and channelRateCI, accept any Double. No
	 * range such as 0 to 1 or 0 to 100 is enforced, so producers and consumers must agree on the
	 * scale.
	 */
	private Double biProportion;
	private Double ciProportion;
	private String selfFlag;
	/**
	 * vip_cod is spelled the same as DepoistReq.vip_cod but differs from
	 * DepoistbydayInfo.vip_code. Copying properties by name therefore carries it only between the
	 * first two.
	 */
	private String vip_cod;    //用户身份id
	private String typeStatus;
	/**
	 * parter_no is public and also has a getter and setter, so code can write it directly and
	 * bypass setParter_no. Both paths read and write the same field.
	 */
	public String parter_no;
	private String partnerName;//合作人名字
	
	
	
	/**
	 * The totals are stored, not derived. Setting sumPremiumBI to 300.0 and sumPremiumCI to 200.0
	 * leaves sumPremium null until setSumPremium is called.
	 */
	private Double sumPremium;		//收付费合计
	private Double sumPremiumBI;	//商业险合计
	private Double sumPremiumCI;	//交强险合计
	private String carOwner;        //车主名称
	private String licenseNo;		//车牌号
	/**
	 * prdDate and finish_date are Strings with no format check. Sorting them as text only works
	 * when every writer uses one fixed-width pattern.
	 */
	private String prdDate;			//付出时间
	private String appID;			//应用程序ID标识
	private Double channelRateBI; 	//商业险保险渠道比率
	private Double channelRateCI; 	//交强险保险渠道比率
	private String finish_date;		//入账时间
	
	
	
	
	private String cityCode;//城市代码
	

  public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public Double getBiProportion() {
		return biProportion;
	}

	public void setBiProportion(Double biProportion) {
		this.biProportion = biProportion;
	}

	public Double getCiProportion() {
		return ciProportion;
	}

	public void setCiProportion(Double ciProportion) {
		this.ciProportion = ciProportion;
	}

	public String getVip_cod() {
		return vip_cod;
	}

	public void setVip_cod(String vip_cod) {
		this.vip_cod = vip_cod;
	}

	public String getTypeStatus() {
		return typeStatus;
	}

	public void setTypeStatus(String typeStatus) {
		this.typeStatus = typeStatus;
	}

	public String getParter_no() {
		return parter_no;
	}

	public void setParter_no(String parter_no) {
		this.parter_no = parter_no;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getPrdDate() {
		return prdDate;
	}

	public void setPrdDate(String prdDate) {
		this.prdDate = prdDate;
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getShared_account() {
		return shared_account;
	}

	public void setShared_account(String shared_account) {
		this.shared_account = shared_account;
	}

	public String getDepoist_no() {
		return depoist_no;
	}

	public void setDepoist_no(String depoist_no) {
		this.depoist_no = depoist_no;
	}

	public String getAccidenType() {
		return accidenType;
	}

	public void setAccidenType(String accidenType) {
		this.accidenType = accidenType;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public Double getChannelRateBI() {
		return channelRateBI;
	}

	public void setChannelRateBI(Double channelRateBI) {
		this.channelRateBI = channelRateBI;
	}

	public Double getChannelRateCI() {
		return channelRateCI;
	}

	public void setChannelRateCI(Double channelRateCI) {
		this.channelRateCI = channelRateCI;
	}

	public String getSelfFlag() {
		return selfFlag;
	}

	public void setSelfFlag(String selfFlag) {
		this.selfFlag = selfFlag;
	}

	public String getFinish_date() {
		return finish_date;
	}

	public void setFinish_date(String finish_date) {
		this.finish_date = finish_date;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
