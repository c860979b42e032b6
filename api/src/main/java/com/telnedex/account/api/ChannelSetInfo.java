/*
 * Serializable bean of twenty-one string fields describing a channel setup, covering flags, upper
 * and partner links, vip and agency data, achievement types, an ma contact, and sale, tenant,
 * company and team codes. Every field is stored exactly as passed to its setter and read back
 * unchanged by its getter; none has a default, so each reads null until set. No method checks or
 * relates one field to another.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ChannelSetInfo implements Serializable {

	/**
	 * A flag held as a String; no set of allowed values is fixed here and nothing defaults it, so
	 * an unset flag reads null rather than false.
	 */
	private String onlyFlg;
	private String partnerSet;
	/**
	 * Only a code string is stored, not a reference to another ChannelSetInfo, so resolving the
	 * upper entry is left to the caller.
	 */
	private String upperCode;
	private String progressive;
	private String vipCode;
	private String totalType;
	/**
	 * achievType and upperAchievType are independent fields; setting one leaves the other
	 * unchanged.
	 */
	private String achievType;
	private String upperAchievType;
	/**
	 * maLoginCode, maName and maCellphone are three separate fields, and nothing keeps them
	 * consistent with one another.
	 */
	private String maLoginCode;
	private String maName;
	/**
	 * A String, so leading zeros and a plus sign survive; no format check is made.
	 */
	private String maCellphone;
	private String uniInsuranceCode;
	private String vipName;
	/**
	 * The accessors are getwWithdrawMode and setwWithdrawMode with a lowercase w after get and
	 * set, so JavaBeans-style tools see the property as wWithdrawMode; renaming the field or its
	 * accessors changes the name those tools expose.
	 */
	private String wWithdrawMode;
	private String agencyCode;
	private String agencyName;
	private String saleChannel;
	private String tenantType;
	private String partnerCode;
	private String companyCode;
	private String saleTeamCode;

	public String getOnlyFlg() {
		return onlyFlg;
	}

	public void setOnlyFlg(String onlyFlg) {
		this.onlyFlg = onlyFlg;
	}

	public String getPartnerSet() {
		return partnerSet;
	}

	public void setPartnerSet(String partnerSet) {
		this.partnerSet = partnerSet;
	}

	public String getUpperCode() {
		return upperCode;
	}

	public void setUpperCode(String upperCode) {
		this.upperCode = upperCode;
	}

	public String getProgressive() {
		return progressive;
	}

	public void setProgressive(String progressive) {
		this.progressive = progressive;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getTotalType() {
		return totalType;
	}

	public void setTotalType(String totalType) {
		this.totalType = totalType;
	}

	public String getAchievType() {
		return achievType;
	}

	public void setAchievType(String achievType) {
		this.achievType = achievType;
	}

	public String getUpperAchievType() {
		return upperAchievType;
	}

	public void setUpperAchievType(String upperAchievType) {
		this.upperAchievType = upperAchievType;
	}

	public String getMaLoginCode() {
		return maLoginCode;
	}

	public void setMaLoginCode(String maLoginCode) {
		this.maLoginCode = maLoginCode;
	}

	public String getMaName() {
		return maName;
	}

	public void setMaName(String maName) {
		this.maName = maName;
	}

	public String getMaCellphone() {
		return maCellphone;
	}

	public void setMaCellphone(String maCellphone) {
		this.maCellphone = maCellphone;
	}

	public String getUniInsuranceCode() {
		return uniInsuranceCode;
	}

	public void setUniInsuranceCode(String uniInsuranceCode) {
		this.uniInsuranceCode = uniInsuranceCode;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public String getwWithdrawMode() {
		return wWithdrawMode;
	}

	public void setwWithdrawMode(String wWithdrawMode) {
		this.wWithdrawMode = wWithdrawMode;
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

	public String getSaleChannel() {
		return saleChannel;
	}

	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}

	public String getTenantType() {
		return tenantType;
	}

	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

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
