/*
 * Combines the filter criteria for querying Depoist records with whatever it inherits from Page,
 * typed to DepoistInfo. Each filter is an independent nullable property with a plain getter and
 * setter.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields declared in Page are serialized with this object only if Page itself implements
 * Serializable. Otherwise they are rebuilt through Page's no-argument constructor on
 * deserialization.
 */
public class DepoistReq extends Page<DepoistInfo> implements Serializable {
	private static final long serialVersionUID = 1L;
	private String account;
	private String name;
	private String orderid;//订单号
	private String cellphone;
	private String type;
	/**
	 * Two date ranges sit side by side: tradDateSta and tradDateEnd as text, and start and end as
	 * Date. Setting one pair does not fill the other, so a filter built from the Strings leaves
	 * start and end null.
	 */
	private String tradDateSta;
	private String tradDateEnd;
	private String vip;
	private String riskType;
	private String partner;
	private String vip_cod;
	/**
	 * getStart and getEnd return the stored Date references, so mutating a returned Date changes
	 * this request's range.
	 */
	private Date start;
	private Date end;
	private String partner_name;
	
	
	/**
	 * Each region filter is a single String rather than a list.
	 */
	private String cities_r;
	private String provinces_r;
	
	private String areas_r;
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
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
	public String getVip_cod() {
		return vip_cod;
	}
	public void setVip_cod(String vip_cod) {
		this.vip_cod = vip_cod;
	}
	public String getPartner_name() {
		return partner_name;
	}
	public void setPartner_name(String partner_name) {
		this.partner_name = partner_name;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTradDateSta() {
		return tradDateSta;
	}
	public void setTradDateSta(String tradDateSta) {
		this.tradDateSta = tradDateSta;
	}
	public String getTradDateEnd() {
		return tradDateEnd;
	}
	public void setTradDateEnd(String tradDateEnd) {
		this.tradDateEnd = tradDateEnd;
	}
	public Date getStart() {
		return start;
	}
	public void setStart(Date start) {
		this.start = start;
	}
	public Date getEnd() {
		return end;
	}
	public void setEnd(Date end) {
		this.end = end;
	}
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getRiskType() {
		return riskType;
	}
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getPartner() {
		return partner;
	}
	public void setPartner(String partner) {
		this.partner = partner;
	}
	public String getAreas_r() {
		return areas_r;
	}
	public void setAreas_r(String areas_r) {
		this.areas_r = areas_r;
	}

	/**
	 * Static accessor for the constant serialVersionUID, which is 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	
	
}
