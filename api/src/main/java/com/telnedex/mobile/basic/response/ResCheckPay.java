/*
 * Holds one Boolean payFlag behind an accessor pair; null means the flag was never set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResCheckPay implements Serializable {
	public Boolean isPayFlag() {
		return payFlag;
	}
	public void setPayFlag(Boolean payFlag) {
		this.payFlag = payFlag;
	}
	private Boolean payFlag;// true  所有都给付；false 有不给付的情况
}
