/*
 * Subclasses such as ReqMdr add fields to this base, so each instance of them also carries cmd,
 * account and paging.
 */
package com.telnedex.common.gateway;

import java.io.Serializable;

/**
 * 请求参数的基类：命令名、账号和分页（页号、每页条数）。
 * 全部为包装类型，未传时为 null。
 */
public class Parameter implements Serializable {

	private String cmd;
	private String account;
	/**
	 * index and size are boxed Integer values; unboxing an unset one into an int throws
	 * NullPointerException, so check for null before paging arithmetic.
	 */
	private Integer index;
	private Integer size;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

}
