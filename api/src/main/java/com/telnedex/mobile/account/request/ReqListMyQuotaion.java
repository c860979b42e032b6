/*
 * Gateway request for listing one's own quotations that carries only a licno string, returned as
 * set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询自己的报价单
public class ReqListMyQuotaion  extends Parameter      implements Serializable{

	private String licno;

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}
	
	
}
