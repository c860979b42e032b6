/*
 * Gateway request bean that pairs a quotation number with an Integer parter_num; the count is
 * boxed, so an unset value reaches the handler as null, not zero.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqUpdQuotaionNum extends Parameter implements Serializable{
	
	private String quotation_no;
	private Integer parter_num;
	public String getQuotation_no() {
		return quotation_no;
	}
	public void setQuotation_no(String quotation_no) {
		this.quotation_no = quotation_no;
	}
	public Integer getParter_num() {
		return parter_num;
	}
	public void setParter_num(Integer parter_num) {
		this.parter_num = parter_num;
	}
	
	
	

}
