/*
 * Gateway request for recovering an account by phone that carries a cellphone number and a
 * wechat_openid. Both are plain strings, and no check ties one to the other.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//通过手机号找回账户
public class ReqFindAccountByCell extends Parameter implements Serializable {
	
	private String cellphone;

	private String wechat_openid;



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
