/*
 * Parameter subclass carrying a cellphone and a checkcode as strings; neither is trimmed,
 * formatted or checked before a getter returns it.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqBindCellphone extends Parameter implements Serializable {

	private String cellphone;
	private String checkcode;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

}
