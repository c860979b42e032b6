/*
 * Gateway request bean that carries two String codes, sourceCode and staffCode, as the query key;
 * both are nullable, with no checks or defaults applied.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqThirdPartySatffQuery extends Parameter implements Serializable{
	 private String sourceCode;
	 private String staffCode;
	public String getSourceCode() {
		return sourceCode;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public String getStaffCode() {
		return staffCode;
	}
	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}
	
	 
	 
}
