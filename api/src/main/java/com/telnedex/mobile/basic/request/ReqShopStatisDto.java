/*
 * Request that carries one shop code on top of the gateway Parameter type; the code is null until
 * setShopCode is called.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqShopStatisDto extends Parameter implements Serializable {

	private String shopCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

}
