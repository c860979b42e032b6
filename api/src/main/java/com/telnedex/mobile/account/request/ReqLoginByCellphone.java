/*
 * Parameter subclass holding a cellphone and passwd pair as plain strings; the accessors store and
 * return them exactly as given, with no transformation of either.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqLoginByCellphone extends Parameter implements Serializable {

	private String cellphone;
	private String passwd;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

}
