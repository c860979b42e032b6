/*
 * Serializable bean with four independent string fields, including imgurl and setVer, each null
 * until set and passed through its accessors without checks or conversion.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class ServiceSetInfo implements Serializable {

	private String imgurl;
	private String content;
	private String flag;
	/**
	 * setVer is kept as text, and this class does no parsing or ordering of it.
	 */
	private String setVer;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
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

	public String getSetVer() {
		return setVer;
	}

	public void setSetVer(String setVer) {
		this.setVer = setVer;
	}

}
