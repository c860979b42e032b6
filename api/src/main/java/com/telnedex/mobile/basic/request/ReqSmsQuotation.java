/*
 * Wraps a list of SmsQuotation entries. The list is null until set and is stored and returned by
 * reference, so callers share it and can change it.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqSmsQuotation extends Parameter implements Serializable{
	
	private List<SmsQuotation> smsQuotations;

	public List<SmsQuotation> getSmsQuotations() {
		return smsQuotations;
	}

	public void setSmsQuotations(List<SmsQuotation> smsQuotations) {
		this.smsQuotations = smsQuotations;
	}
	
	
	

}
