/*
 * Serializable holder for a single content String, with no parsing of what it contains.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResCheckProTwo implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
