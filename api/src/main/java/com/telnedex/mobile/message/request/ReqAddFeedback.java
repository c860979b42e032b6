/*
 * Request for adding a feedback or complaint entry, carrying six String fields: the reason number
 * and type name, an image number, the text, a contact and the source platform. It extends the
 * gateway Parameter type and is Serializable, with one plain getter and setter per field. Setters
 * store values unchecked, so any field left unset reads as null.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAddFeedback extends Parameter implements Serializable {
	private String back_no;//投诉原因编号
	private String back_name;//投诉类型名称
	private String image_no;//图片编号
	private String context; //投诉说明
	private String phone; //联系方式
	private String pcOrApp; //是否是从哪个平台发起的

	public String getBack_no() {
		return back_no;
	}

	public void setBack_no(String back_no) {
		this.back_no = back_no;
	}

	public String getBack_name() {
		return back_name;
	}

	public void setBack_name(String back_name) {
		this.back_name = back_name;
	}

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPcOrApp() {
		return pcOrApp;
	}

	public void setPcOrApp(String pcOrApp) {
		this.pcOrApp = pcOrApp;
	}

}
