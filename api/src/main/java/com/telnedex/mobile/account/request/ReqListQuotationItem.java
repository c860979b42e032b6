/*
 * Gateway request for one quotation's details that carries only the quotaion_no string, which its
 * accessors store and return unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询报价单的详情
public class ReqListQuotationItem  extends Parameter   implements Serializable{
	
	private String quotaion_no;

	public String getQuotaion_no() {
		return quotaion_no;
	}

	public void setQuotaion_no(String quotaion_no) {
		this.quotaion_no = quotaion_no;
	}

	
	
}
