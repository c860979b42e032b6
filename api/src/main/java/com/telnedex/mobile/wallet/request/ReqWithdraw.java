/*
 * Carries the inputs of a withdrawal: an amount, a type, a PayType value and account details. Each
 * value is a private field behind a plain getter and setter.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.wallet.api.PayType;

import java.io.Serializable;

public class ReqWithdraw extends Parameter implements Serializable {

	/**
	 * A boxed Double, so it is null until set, and unboxing a null amount into a double throws
	 * NullPointerException. As binary floating point, 0.1 + 0.2 evaluates to 0.30000000000000004,
	 * not 0.3.
	 */
	private Double amount;
	private String type;
	private PayType payType;
	private String wechat_openid;
	private String bankCode;
	private String bank_name;

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public String getWechat_openid() {
		return wechat_openid;
	}

	public void setWechat_openid(String wechat_openid) {
		this.wechat_openid = wechat_openid;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

}
