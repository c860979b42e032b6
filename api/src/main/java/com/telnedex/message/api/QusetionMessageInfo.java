/*
 * Serializable record of one customer question, returned by MessageMgrApi's client and PC question
 * lists and by its lookup by question id. It pairs the raw image_no string with a separate
 * imageList; the class does not derive one from the other, so each must be set on its own.
 */
package com.telnedex.message.api;

import java.io.Serializable;
import java.util.List;

public class QusetionMessageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String back_no; // 主键
	private String back_name; // 标题
	private String image_no; // 图片
	/**
	 * setImageList stores the caller's list reference and getImageList returns that same instance,
	 * so later changes to the list show through this object; it is null until set.
	 */
	private List<String> imageList;
	private String context; // 内容
	private String account; // 客户账号
	private String account_name; // 客户账户名
	private String start_time; // 发送时间
	private String pcOrApp; // PC OR APP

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

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPcOrApp() {
		return pcOrApp;
	}

	public void setPcOrApp(String pcOrApp) {
		this.pcOrApp = pcOrApp;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}
}
