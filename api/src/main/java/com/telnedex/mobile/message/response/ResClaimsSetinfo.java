/*
 * Holds four strings, claimimgurl, content, flag and imgVer, each with its own getter and setter.
 */
package com.telnedex.mobile.message.response;

import java.io.Serializable;

public class ResClaimsSetinfo implements Serializable {

	private String claimimgurl;
	private String content;
	private String flag;
	/**
	 * Held as a String, so comparing two values orders them as text, not as numbers; "10" sorts
	 * before "9".
	 */
	private String imgVer;

	public String getClaimimgurl() {
		return claimimgurl;
	}

	public void setClaimimgurl(String claimimgurl) {
		this.claimimgurl = claimimgurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImgVer() {
		return imgVer;
	}

	public void setImgVer(String imgVer) {
		this.imgVer = imgVer;
	}

}
