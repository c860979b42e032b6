/*
 * Returns one Integer credit value, which is null until set; unboxing null to int throws
 * NullPointerException.
 */
package com.telnedex.mobile.wallet.response;

import java.io.Serializable;

public class ResGetCredit implements Serializable {

	private Integer credit;

	public Integer getCredit() {
		return credit;
	}

	public void setCredit(Integer credit) {
		this.credit = credit;
	}

}
