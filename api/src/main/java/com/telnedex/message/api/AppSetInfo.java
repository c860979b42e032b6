package com.telnedex.message.api;

import java.io.Serializable;

public class AppSetInfo implements Serializable {

	private String mark;

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

}
