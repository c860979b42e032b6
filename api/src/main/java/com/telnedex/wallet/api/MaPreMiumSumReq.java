/*
 * Filter for a paged premium summary whose rows are MaPremiumSumInfo, through the Page base class.
 * Criteria cover the specialist's login code, name and phone, the vip, the region by province and
 * city, the partner and a date window for the summary. Every criterion is an optional string that
 * stays null until set, and the class only stores them.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;

public class MaPreMiumSumReq extends Page<MaPremiumSumInfo>    implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps the serialized form's identity stable while fields change
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;
	
	private String maLoginCode;//专员登录代码
	
	private String maName;//专员姓名
	
	private String maCellphone;//专员电话
	
	private String vipCode;
	
	private String vipName;
	
	private String provinceCode;
	
	private String cityCode;
	
	private String partnerCode;
	
	/**
	 * Both window ends are free text, so their format and whether the start precedes the end are
	 * left to whoever reads the request.
	 */
	private String sumDateStart;//统计起始时间
	
	private String sumDateEnd;//统计结束时间
	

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

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getSumDateStart() {
		return sumDateStart;
	}

	public void setSumDateStart(String sumDateStart) {
		this.sumDateStart = sumDateStart;
	}

	public String getSumDateEnd() {
		return sumDateEnd;
	}

	public void setSumDateEnd(String sumDateEnd) {
		this.sumDateEnd = sumDateEnd;
	}
	
	

}
