/*
 * Carries a quote number and two account strings for a photo-taking request, stored and returned
 * without checks.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 发起拍照请求的参数
 */
public class ReqImgConf extends Parameter implements Serializable {
	
	/**
	 * 报价单号
	 */
	private String quoteNo;
	
	/**
	 * 安邦:appid，众德:子账户名称
	 */
	private String appid;
	
	/**
	 * 众德用 子账户帐号
	 */
	private String zdnetAccount;
	
	
	
	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	/**
	 * One field holds either meaning listed above, and nothing here records which one applies, so
	 * whatever reads appid must know that from context.
	 */
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getZdnetAccount() {
		return zdnetAccount;
	}

	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}

}
