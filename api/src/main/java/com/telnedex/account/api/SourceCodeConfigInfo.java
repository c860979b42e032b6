/*
 * Serializable bean of six strings: sourceCode, type, content, contentNo, userFlag and
 * contentName, each read and written through a plain accessor.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class SourceCodeConfigInfo implements Serializable {

	private String sourceCode;
	private String type;
	/**
	 * content, contentNo and contentName are set one by one, and nothing keeps them consistent
	 * with each other.
	 */
	private String content;
	private String contentNo;
	/**
	 * A flag held as a String, so an unset flag reads null and callers must compare its text with
	 * equals.
	 */
	private String userFlag;
	private String contentName;

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentNo() {
		return contentNo;
	}

	public void setContentNo(String contentNo) {
		this.contentNo = contentNo;
	}

	public String getUserFlag() {
		return userFlag;
	}

	public void setUserFlag(String userFlag) {
		this.userFlag = userFlag;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

}
