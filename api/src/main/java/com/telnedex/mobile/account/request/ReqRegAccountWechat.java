/*
 * Parameter subclass with five string fields: cellphone, parent, checkcode, partnerCode and
 * wechat_openid. It shares four field names with ReqRegAccount but does not extend it, so a change
 * to one class does not carry over to the other.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRegAccountWechat extends Parameter implements Serializable {

	private String cellphone;
	private String parent;
	private String checkcode;
	private String partnerCode;
	/**
	 * Null until set; nothing here ties it to the cellphone.
	 */
	private String wechat_openid;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getWechat_openid() {
		return wechat_openid;
	}

	public void setWechat_openid(String wechat_openid) {
		this.wechat_openid = wechat_openid;
	}

}
