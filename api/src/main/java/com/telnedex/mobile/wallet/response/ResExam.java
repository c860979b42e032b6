/*
 * Serializable response holding a single examurl string, null until set through its setter.
 */
package com.telnedex.mobile.wallet.response;

import java.io.Serializable;

public class ResExam implements Serializable {
	
	private String examurl;
	

	public String getExamurl() {
		return examurl;
	}

	public void setExamurl(String examurl) {
		this.examurl = examurl;
	}
	
	
	
}
