/*
 * Serializable record keyed by pay code and merchant id that, beside the pay name, holds six
 * generic text slots numbered one to six. The fields are declared out of numeric order, but each
 * has its own getter and setter, so the order matters only when reading the source.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class PayKey implements Serializable {

	private String payName;
	/**
	 * The six commonField slots carry no fixed meaning in this class; whatever Strings the
	 * producer sets are returned as they were set.
	 */
	private String commonField2;
	private String commonField3;
	private String merchantId;
	private String payCode;
	private String commonField1;
	private String commonField4;
	private String commonField5;
	private String commonField6;

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getCommonField2() {
		return commonField2;
	}

	public void setCommonField2(String commonField2) {
		this.commonField2 = commonField2;
	}

	public String getCommonField3() {
		return commonField3;
	}

	public void setCommonField3(String commonField3) {
		this.commonField3 = commonField3;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getCommonField1() {
		return commonField1;
	}

	public void setCommonField1(String commonField1) {
		this.commonField1 = commonField1;
	}

	public String getCommonField4() {
		return commonField4;
	}

	public void setCommonField4(String commonField4) {
		this.commonField4 = commonField4;
	}

	public String getCommonField5() {
		return commonField5;
	}

	public void setCommonField5(String commonField5) {
		this.commonField5 = commonField5;
	}

	public String getCommonField6() {
		return commonField6;
	}

	public void setCommonField6(String commonField6) {
		this.commonField6 = commonField6;
	}

}
