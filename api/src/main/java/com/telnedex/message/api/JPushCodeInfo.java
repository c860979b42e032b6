/*
 * Serializable per-app JPush settings (appkey, masterkey, iOS bundle id, Android package and
 * display name), saved through MessageMgrApi.updateApp and returned by listApps.
 */
package com.telnedex.message.api;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class structure, and
 * adding or removing fields changes it.
 */
public class JPushCodeInfo implements Serializable {
	private String appkey; // appkey
	private String masterkey; // masterkey
	private String ios_bundle_id; // ios_bundle_id
	private String android_package; // android_package
	private String appname;

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getMasterkey() {
		return masterkey;
	}

	public void setMasterkey(String masterkey) {
		this.masterkey = masterkey;
	}

	public String getIos_bundle_id() {
		return ios_bundle_id;
	}

	public void setIos_bundle_id(String ios_bundle_id) {
		this.ios_bundle_id = ios_bundle_id;
	}

	public String getAndroid_package() {
		return android_package;
	}

	public void setAndroid_package(String android_package) {
		this.android_package = android_package;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
