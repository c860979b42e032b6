/*
 * Carries four strings for a member entry: account, nickname, imgNo and payment_cn.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class DeposisMemberStaInfo implements Serializable {

	private String account;
	private String nickname;
	private String imgNo;
	/**
	 * The underscore is part of the bean property name, so the accessors are getPayment_cn and
	 * setPayment_cn; renaming either changes the property that a bean-based mapper sees.
	 */
	private String payment_cn;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImgNo() {
		return imgNo;
	}

	public void setImgNo(String imgNo) {
		this.imgNo = imgNo;
	}

	public String getPayment_cn() {
		return payment_cn;
	}

	public void setPayment_cn(String payment_cn) {
		this.payment_cn = payment_cn;
	}

}
