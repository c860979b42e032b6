/*
 * Serializable record of one feedback entry: reason number and name, start time, image number,
 * text, source platform and an AandC value, all Strings. Unlike the request types, it extends no
 * base class.
 */
package com.telnedex.mobile.message.response;

import java.io.Serializable;

public class FeedbackInfos implements Serializable {
	private String back_no;
	private String back_name;
	private String start_time;
	private String image_no;
	private String context;

	/**
	 * These two fields begin with capitals while the others do not, yet their accessors are still
	 * named getPcOrApp and getAandC.
	 */
	private String PcOrApp;
	private String AandC;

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

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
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

	public String getPcOrApp() {
		return PcOrApp;
	}

	/**
	 * The parameter name differs from the field only in case, so the bare assignment writes the
	 * field without needing this.
	 */
	public void setPcOrApp(String pcOrApp) {
		PcOrApp = pcOrApp;
	}

	public String getAandC() {
		return AandC;
	}

	/**
	 * Same pattern as setPcOrApp: the lower-case parameter does not shadow the capitalised field.
	 */
	public void setAandC(String aandC) {
		AandC = aandC;
	}

}
