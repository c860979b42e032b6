/*
 * Search criteria for the PC feedback list: MessageMgrApi.listFeedbackInfo takes this object and
 * returns Page<FeedbackInfo>. Because the class itself extends Page<FeedbackInfo>, the same object
 * carries the inherited paging state alongside the filters, and every filter field starts null.
 */
package com.telnedex.message.api;

import com.telnedex.common.Page;

import java.io.Serializable;
import java.util.Date;

public class FeedbackReq extends Page<FeedbackInfo> implements Serializable {

	private static final long serialVersionUID = 1L;
	private String back_no;
	private String back_name;
	private String image_no;
	private String context;
	private String phone;
	private String AandC;
	private String PcOrApp;
	/**
	 * Start and end of a date range, held as java.util.Date, unlike FeedbackInfo.start_time, which
	 * is a string.
	 */
	private Date start_date;
	private Date end_date;
	private String status;
	/**
	 * Has no default, unlike FeedbackInfo.isReply, so null here is distinct from false.
	 */
	private Boolean isReply;

	public Boolean getIsReply() {
		return isReply;
	}

	public void setIsReply(Boolean isReply) {
		this.isReply = isReply;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	public String getAandC() {
		return AandC;
	}

	public void setAandC(String aandC) {
		// No this. is needed: the parameter aandC and the field AandC differ in the case of the
		// first letter, which Java treats as different names.
		AandC = aandC;
	}

	public String getPcOrApp() {
		return PcOrApp;
	}

	public void setPcOrApp(String pcOrApp) {
		PcOrApp = pcOrApp;
	}

	public Date getStart_date() {
		return start_date;
	}

	public void setStart_date(Date start_date) {
		this.start_date = start_date;
	}

	public Date getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Date end_date) {
		this.end_date = end_date;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
