/*
 * Checked exception whose code doubles as the Exception message, so getMessage() returns the code.
 */
package com.telnedex.common;

/**
 * 业务异常：code 为错误码，description 为给用户看的说明
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private String code;
	/**
	 * Null until setDescription is called, because the constructor sets only code.
	 */
	private String description;

	public ApiException(String code) {
		super(code);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
