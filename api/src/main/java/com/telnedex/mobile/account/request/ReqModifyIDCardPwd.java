/*
 * Parameter subclass carrying oldPwd and pwd as two independent strings; nothing here compares
 * them or requires both to be set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModifyIDCardPwd extends Parameter implements Serializable {

	private String oldPwd;
	private String pwd;

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
