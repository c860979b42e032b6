/*
 * Carries the two strings of a home page query: a source code and a user flag.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * @ClassName: ReqHomePageConfig
 * @Description: 首页查询参数实体
 */
public class ReqHomePageConfig extends Parameter implements Serializable {
	
	/**
	 *业务来源(00开门红  03中介  06和集互动  07团客首页  11日赔卡  13泛亚常态化推送 
	 */
	private String sourceCode;
	
	/**
	 * 是否是身份用户标识(1：身份用户标识  0：非本公司用户)
	 */
	private String userFalg;

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	/**
	 * The accessor pair names the bean property userFalg, while the setter's parameter is
	 * userFlag. Binders go by the accessor names, so bean-based binding expects the key userFalg.
	 */
	public String getUserFalg() {
		return userFalg;
	}

	public void setUserFalg(String userFlag) {
		this.userFalg = userFlag;
	}
	
}
