/*
 * Carries a third-party staff lookup result back to the caller. It holds a staff-info object and a
 * certificate-info object. Each has its own plain accessor pair with no checks, so either may be
 * null.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AccountCertInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;

import java.io.Serializable;

/**
 * 查询第三方员工信息接口(API接口)响应对象
 * 
 */
public class ResThirdPartySatffQuery implements Serializable {
	
	/** 第三方员工信息 */
	private ThirdPartySatffInfo thirdPartySatffInfo;

	/** 证件信息 */
	private AccountCertInfo certInfo;
	
	public ThirdPartySatffInfo getThirdPartySatffInfo() {
		return thirdPartySatffInfo;
	}

	public void setThirdPartySatffInfo(ThirdPartySatffInfo thirdPartySatffInfo) {
		this.thirdPartySatffInfo = thirdPartySatffInfo;
	}

	public AccountCertInfo getCertInfo() {
		return certInfo;
	}

	public void setCertInfo(AccountCertInfo certInfo) {
		this.certInfo = certInfo;
	}


}
