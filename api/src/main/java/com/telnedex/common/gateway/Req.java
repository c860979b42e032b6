/*
 * Holds one gateway request as a mutable, serializable bean: a timestamp string, a numeric t1, an
 * account, an untyped payload, and device and app identity strings, each exposed through a plain
 * getter and setter with no checks or conversion.
 */
package com.telnedex.common.gateway;

import java.io.Serializable;

/**
 * Request envelope: a payload plus the caller's account and device fields. Every field except t1
 * starts null.
 */
public class Req implements Serializable {

	private String ts;
	/**
	 * Starts at 0 and setT1 takes a primitive, so getT1's unboxing never meets null through this
	 * class's own methods.
	 */
	private Long t1=0l;
	private String account;
	/**
	 * Declared as Object, so any type fits; Java serialization of a Req also writes the payload
	 * and fails with NotSerializableException if the payload's class is not serializable.
	 */
	private Object payload;

	/**
	 * Declared in one statement; bundle_id keeps its underscore, so its accessors are getBundle_id
	 * and setBundle_id, and bean introspection sees a property named bundle_id.
	 */
	private String digest,
					udid,
					ostype,
					osmodel,
					osversion,
					appversion,
					mudid,bundle_id;

	private String appid,
					shopCode,
					zdnetAccount,
					businessOwn,
					appType;
	
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}
	/**
	 * Returns a primitive by unboxing the stored Long; setT1 boxes its argument again when storing
	 * it.
	 */
	public long getT1() {
		return t1;
	}
	public void setT1(long t1) {
		this.t1 = t1;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * Returns the stored reference, not a copy, so changes made through it show in this Req.
	 */
	public Object getPayload() {
		return payload;
	}
	public void setPayload(Object payload) {
		this.payload = payload;
	}
	public String getDigest() {
		return digest;
	}
	public void setDigest(String digest) {
		this.digest = digest;
	}
	public String getUdid() {
		return udid;
	}
	public void setUdid(String udid) {
		this.udid = udid;
	}
	public String getOstype() {
		return ostype;
	}
	public void setOstype(String ostype) {
		this.ostype = ostype;
	}
	public String getOsmodel() {
		return osmodel;
	}
	public void setOsmodel(String osmodel) {
		this.osmodel = osmodel;
	}
	public String getOsversion() {
		return osversion;
	}
	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}
	public String getAppversion() {
		return appversion;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public String getMudid() {
		return mudid;
	}
	public void setMudid(String mudid) {
		this.mudid = mudid;
	}
	public String getBundle_id() {
		return bundle_id;
	}
	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getZdnetAccount() {
		return zdnetAccount;
	}
	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}
	public String getBusinessOwn() {
		return businessOwn;
	}
	public void setBusinessOwn(String businessOwn) {
		this.businessOwn = businessOwn;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}

}
