/*
 * Holds a car owner's contact and bank details. Each setter trims leading and trailing whitespace
 * and passes null through unchanged. All accessors are final, so subclasses cannot bypass the
 * trimming.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CarOwnerDto implements Serializable{

	private static final long serialVersionUID = 1L;
	//手机号
	private String mobile;
	//姓名
	private String name;
	//身份证号
	private String idCard;
	//微信号
	private String wechatId;
	//电子邮箱
	private String email;
	//开户银行代码
	private String bankCode;
	//开户银行名称
	private String bankName;
	//开户银行地址
	private String bankArea;
	
	public final String getMobile() {
		return mobile;
	}
	
	public final void setMobile(String mobile) {
		// String.trim strips only characters up to U+0020, so a full-width space is kept. An
		// all-blank input such as three spaces becomes an empty string, not null.
		this.mobile = mobile == null ? null : mobile.trim();
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name == null ? null : name.trim();
	}
	
	public final String getIdCard() {
		return idCard;
	}
	
	public final void setIdCard(String idCard) {
		// Trimming happens before storage, so comparisons against getIdCard see the trimmed value:
		// "  X1 " is stored as "X1".
		this.idCard = idCard == null ? null : idCard.trim();
	}
	
	public final String getWechatId() {
		return wechatId;
	}
	
	public final void setWechatId(String wechatId) {
		this.wechatId = wechatId == null ? null : wechatId.trim();
	}
	
	public final String getEmail() {
		return email;
	}
	
	public final void setEmail(String email) {
		this.email = email == null ? null : email.trim();
	}
	
	public final String getBankCode() {
		return bankCode;
	}
	
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode == null ? null : bankCode.trim();
	}
	
	public final String getBankName() {
		return bankName;
	}
	
	public final void setBankName(String bankName) {
		this.bankName = bankName == null ? null : bankName.trim();
	}
	
	public final String getBankArea() {
		return bankArea;
	}
	
	public final void setBankArea(String bankArea) {
		this.bankArea = bankArea == null ? null : bankArea.trim();
	}
	
}
