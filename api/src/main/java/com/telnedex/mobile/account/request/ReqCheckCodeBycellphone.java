/*
 * Gateway request carrying a cellphone number and a WeChat openid for the phone binding check.
 * Both are strings, and either one may be left null.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询是否绑定手机
public class ReqCheckCodeBycellphone extends Parameter implements Serializable {
	
	private String cellphone;

	private String wechat_openid;//微信id

	public String getWechat_openid() {
		return wechat_openid;
	}

	public void setWechat_openid(String wechat_openid) {
		this.wechat_openid = wechat_openid;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	
}
