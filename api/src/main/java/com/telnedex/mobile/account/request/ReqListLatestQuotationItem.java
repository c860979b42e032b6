/*
 * Gateway request for the latest quotation details, keyed by a licno string and a carowner string
 * that pass through the accessors unchecked.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//最新查询自己的报价单的详情
public class ReqListLatestQuotationItem  extends Parameter  implements Serializable{

	private String licno;
	
	private String carowner;

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getCarowner() {
		return carowner;
	}

	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}

	
	
}
