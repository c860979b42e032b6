/*
 * Gateway request whose only data is the sing string, which is stored and returned without checks.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//修改车损责任签名
public class ReqModiSign extends Parameter implements Serializable {
	
	private String sing;

	public String getSing() {
		return sing;
	}

	public void setSing(String sing) {
		this.sing = sing;
	}
	
	
	

}
