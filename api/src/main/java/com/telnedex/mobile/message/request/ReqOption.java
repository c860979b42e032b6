/*
 * Request holding three Strings: a contact number, the opinion text and an image number. Like the
 * other requests here, it extends Parameter, is Serializable and has plain getters and setters.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqOption extends Parameter implements Serializable {

	private String cellphone;// 联系方式
	private String contents;// 意见内容
	private String imgNo;// 图片编号

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getImgNo() {
		return imgNo;
	}

	public void setImgNo(String imgNo) {
		this.imgNo = imgNo;
	}

}
