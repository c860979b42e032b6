/*
 * Serializable response for a page built from a content string, a list of PaymentConfigInfo
 * entries and three button strings. Every field is a plain value with accessors; nothing is
 * derived or validated.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.PaymentConfigInfo;

import java.io.Serializable;
import java.util.List;

public class ResPaymentTaxPage implements Serializable {
	/**
	 * Free text passed through as given; null if never set.
	 */
	private String content;
	private List<PaymentConfigInfo> paymentConfigList;
	/**
	 * buttonFlag, buttonContent and buttonDefault are separate strings; the class neither ties
	 * them together nor restricts their values.
	 */
	private String buttonFlag;
	
	private String buttonContent;
	private String buttonDefault;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<PaymentConfigInfo> getPaymentConfigList() {
		return paymentConfigList;
	}
	public void setPaymentConfigList(List<PaymentConfigInfo> paymentConfigList) {
		this.paymentConfigList = paymentConfigList;
	}
	public String getButtonFlag() {
		return buttonFlag;
	}
	public void setButtonFlag(String buttonFlag) {
		this.buttonFlag = buttonFlag;
	}
	public String getButtonContent() {
		return buttonContent;
	}
	public void setButtonContent(String buttonContent) {
		this.buttonContent = buttonContent;
	}
	public String getButtonDefault() {
		return buttonDefault;
	}
	public void setButtonDefault(String buttonDefault) {
		this.buttonDefault = buttonDefault;
	}
}
