/*
 * Serializable bean of four strings: mark, imgurl, htmlurl and txtcontent, stored as given with no
 * checks on any of them.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class AppSetInfo implements Serializable {

	private String mark;
	/**
	 * The URLs are plain strings; nothing here validates, resolves or encodes them.
	 */
	private String imgurl;
	private String htmlurl;
	private String txtcontent;

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getHtmlurl() {
		return htmlurl;
	}

	public void setHtmlurl(String htmlurl) {
		this.htmlurl = htmlurl;
	}

	public String getTxtcontent() {
		return txtcontent;
	}

	public void setTxtcontent(String txtcontent) {
		this.txtcontent = txtcontent;
	}

}
