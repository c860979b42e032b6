/*
 * Holds the query filters for a business-statistics request, on top of the Page class it extends
 * with DepoistInfo as the type argument. Every filter is a single String that this class stores
 * without parsing or validation. That includes the plural-named partners, provinces_r and
 * cities_r.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;

public class SumBusinessReq extends Page<DepoistInfo> implements Serializable {

	private static final long serialVersionUID = 1L;
	private String account; // 用户名

	private String partnerCode;

	private String partner;

	private String partners;

	private String province;

	private String provinces_r;

	/**
	 * sumDateEnd and sumDate are independent Strings, and no order between them is checked here.
	 */
	private String sumDateEnd;

	private String sumDate; // 统计日期

	private String cities_r;

	/**
	 * vip and flag accept any String, including null; their allowed values are not fixed in this
	 * class.
	 */
	private String vip;

	private String flag;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getProvince() {
		return province;
	}

	public String getSumDateEnd() {
		return sumDateEnd;
	}

	public void setSumDateEnd(String sumDateEnd) {
		this.sumDateEnd = sumDateEnd;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSumDate() {
		return sumDate;
	}

	public void setSumDate(String sumDate) {
		this.sumDate = sumDate;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getProvinces_r() {
		return provinces_r;
	}

	public void setProvinces_r(String provinces_r) {
		this.provinces_r = provinces_r;
	}

	public String getCities_r() {
		return cities_r;
	}

	public void setCities_r(String cities_r) {
		this.cities_r = cities_r;
	}

	public String getPartners() {
		return partners;
	}

	public void setPartners(String partners) {
		this.partners = partners;
	}

}
