/*
 * Describes one required document image setting, namely its name, type, required flag and note,
 * held as strings with plain accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ImgConf implements Serializable{


	/**
	 * 证件名称
	 */
	private String IDName;

	/**
	 * 证件类型
	 */
	private String IDType;

	/**
	 * 是否必填
	 */
	private String needFlag;

	/**
	 * 备注
	 */
	private String note;

	public String getIDType() {
		return IDType;
	}

	/**
	 * The setter assigns IDType without this., which works because the parameter is spelled iDType
	 * and so does not shadow the field.
	 */
	public void setIDType(String iDType) {
		IDType = iDType;
	}

	public String getNeedFlag() {
		return needFlag;
	}

	public void setNeedFlag(String needFlag) {
		this.needFlag = needFlag;
	}

	public String getIDName() {
		return IDName;
	}

	public void setIDName(String iDName) {
		IDName = iDName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	
}
