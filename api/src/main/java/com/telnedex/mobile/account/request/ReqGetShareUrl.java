/*
 * Parameter subclass carrying one cellphone string, returned exactly as set, null by default and
 * not validated here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetShareUrl extends Parameter implements Serializable {

	private String cellphone;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

}
