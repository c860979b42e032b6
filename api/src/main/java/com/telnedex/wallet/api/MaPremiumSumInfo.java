/*
 * Carries one summary row of fourteen values: a premium sum, an order number, a finish date, and
 * partner, insurance and ma fields. It also holds code and name pairs for vip, province and city,
 * all behind plain getters and setters.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class MaPremiumSumInfo implements Serializable {

	/**
	 * The only numeric field, a boxed Double that is null until set; whoever fills this object
	 * computes the sum, not this class.
	 */
	private Double vipSumPremium;
	/**
	 * Held as a string, so any ordering on it is textual: "10" sorts before "9" under
	 * String.compareTo.
	 */
	private String vipOrderNum;
	/**
	 * finishDate is an unparsed string, and its format is not enforced here.
	 */
	private String finishDate;
	private String partnerCode;
	private String maLoginCode;
	private String maName;
	private String maCellphone;
	private String uniInsuranceCode;
	private String vipCode;
	private String vipName;
	/**
	 * Province and city each come as a separate code field and name field; nothing here keeps a
	 * code consistent with its name.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;

	public Double getVipSumPremium() {
		return vipSumPremium;
	}

	public void setVipSumPremium(Double vipSumPremium) {
		this.vipSumPremium = vipSumPremium;
	}

	public String getVipOrderNum() {
		return vipOrderNum;
	}

	public void setVipOrderNum(String vipOrderNum) {
		this.vipOrderNum = vipOrderNum;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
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

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
