/*
 * Carries one Integer num, which is null rather than zero until set.
 */
package com.telnedex.mobile.message.response;

import java.io.Serializable;

public class ResGetUnreadMessage implements Serializable {

	private Integer num;

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

}
