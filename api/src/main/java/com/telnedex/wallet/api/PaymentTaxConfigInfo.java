/*
 * Carries ten strings for one configuration entry: app, area, partner, vip, type and base codes, a
 * type name, an account, an id_card value and a memo. Each sits behind a plain getter and setter
 * without checks.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class PaymentTaxConfigInfo implements Serializable {

	private String appid;
	private String areaCode;
	private String partner;
	private String vipCode;
	/**
	 * typeCode and typeName are stored separately; nothing here keeps the name in step with the
	 * code.
	 */
	private String typeCode;
	private String memo;
	private String baseCode;
	private String account;
	/**
	 * The underscore becomes part of the bean property, so the accessors are getId_card and
	 * setId_card; renaming them changes the property that a bean-based mapper uses.
	 */
	private String id_card;
	private String typeName;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getBaseCode() {
		return baseCode;
	}

	public void setBaseCode(String baseCode) {
		this.baseCode = baseCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
