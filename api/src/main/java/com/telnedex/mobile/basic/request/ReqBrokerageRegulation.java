/*
 * Collects the inputs of a motor-insurance commission ratio request. These are risk, partner and
 * area codes, total and current premiums, car model, a third-party amount and several insurance
 * flags. They also include vehicle use and price, platform, agency, VIP and trigger markers, an
 * electronic policy rate and a cost date. Every field is a simple bean property on the Parameter
 * base. Nothing relates the premiums or flags to one another, so keeping them consistent is left
 * to whoever fills the object.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/*
 *  车险佣金比例 
 */
public class ReqBrokerageRegulation extends Parameter implements Serializable {

	private String riskCode;// 险种代码

	private String partnerCode;	// 合作机构代码

	private String areaCode;// 地区代码

	/**
	 * totalPremium and thisPremium are independent Doubles, and no code here checks that the
	 * current premium falls within the total.
	 */
	private Double totalPremium;// 总保费

	private Double thisPremium;// 本次保费

	private String riskCarModel;// 车型

	/**
	 * A String, unlike the Double premiums, so it must be parsed before any numeric use.
	 */
	private String thirdPartyLiabilityAmount; // 三者投保金额

	/**
	 * insureFlag and insuranceFlag are separate fields with separate accessors, so setting one
	 * leaves the other null.
	 */
	private String insureFlag; // 是否有商业险

	private String insuranceFlag;// 是否有商业险

	/**
	 * A third independent flag with its own getter and setter.
	 */
	private String sysInsuranceFlag; // 二次获取

	/**
	 * Typed Integer, so the supplied value is a whole number and may be null.
	 */
	private Integer registTimes; // 车辆初登日期 二次获取

	private String appID; // app标识

	private String vehicleClaimType; // 车辆出险类型

	private String sourceCode;//系统来源

	private String useNatureCode;//车辆用途

	/**
	 * Null means no price was supplied, and unboxing it into a double throws NullPointerException.
	 */
	private Double purchasePrice;//新车购置价

	private String expenseType;//平台打点类型
	
	private String agencyCode;//中介标识

	/**
	 * vipCode, agencyCode and expenseType are strings passed through unchanged.
	 */
	private String vipCode; //车险vip用户专享标识

	private String triggerLink;	//触发环节

	/**
	 * A nullable Double, so a missing rate stays null rather than becoming 0.0.
	 */
	private Double ecompensationRate;	//电子保单费率

	/**
	 * Kept as a String with no date format enforced.
	 */
	private String costDate; //成本日

	/**
	 * Accessors follow no particular order; each reads or writes only its own field.
	 */
	public Double getEcompensationRate() {
		return ecompensationRate;
	}

	public void setEcompensationRate(Double ecompensationRate) {
		this.ecompensationRate = ecompensationRate;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getInsuranceFlag() {
		return insuranceFlag;
	}

	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}

	public Double getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(Double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getExpenseType() {
		return expenseType;
	}

	public void setExpenseType(String expenseType) {
		this.expenseType = expenseType;
	}

	public String getTriggerLink() {
		return triggerLink;
	}

	public void setTriggerLink(String triggerLink) {
		this.triggerLink = triggerLink;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Double getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(Double totalPremium) {
		this.totalPremium = totalPremium;
	}

	public Double getThisPremium() {
		return thisPremium;
	}

	public void setThisPremium(Double thisPremium) {
		this.thisPremium = thisPremium;
	}

	public String getRiskCarModel() {
		return riskCarModel;
	}

	public void setRiskCarModel(String riskCarModel) {
		this.riskCarModel = riskCarModel;
	}

    public String getThirdPartyLiabilityAmount() {
        return thirdPartyLiabilityAmount;
    }

    public void setThirdPartyLiabilityAmount(String thirdPartyLiabilityAmount) {
        this.thirdPartyLiabilityAmount = thirdPartyLiabilityAmount;
    }

    public String getInsureFlag() {
        return insureFlag;
    }

    public void setInsureFlag(String insureFlag) {
        this.insureFlag = insureFlag;
    }

    public Integer getRegistTimes() {
        return registTimes;
    }

    public void setRegistTimes(Integer registTimes) {
        this.registTimes = registTimes;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getSysInsuranceFlag() {
        return sysInsuranceFlag;
    }

    public void setSysInsuranceFlag(String sysInsuranceFlag) {
        this.sysInsuranceFlag = sysInsuranceFlag;
    }

    public String getVehicleClaimType() {
        return vehicleClaimType;
    }

    public void setVehicleClaimType(String vehicleClaimType) {
        this.vehicleClaimType = vehicleClaimType;
    }

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getUseNatureCode() {
		return useNatureCode;
	}

	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getCostDate() {
		return costDate;
	}

	public void setCostDate(String costDate) {
		this.costDate = costDate;
	}
}
