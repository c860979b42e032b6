/*
 * Plain data holder with no logic: six private fields, each read and written only through its own
 * getter and setter, so a new instance has null strings and a false flag until set.
 */
package com.nortalor.insbuykeep.entity;

public class FaceVerifyResultInfoBean {
	private String BATCHID;
	private String MESSAGE;
	private String orderNo;
	private String certifyId;
	private boolean FLAG;
	private String userid;
	
	public String getBATCHID() {
		return BATCHID;
	}
	public void setBATCHID(String bATCHID) {
		BATCHID = bATCHID;
	}
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * Named with the is prefix that bean conventions use for a boolean getter.
	 */
	public boolean isFLAG() {
		return FLAG;
	}
	public void setFLAG(boolean fLAG) {
		FLAG = fLAG;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCertifyId() {
		return certifyId;
	}
	public void setCertifyId(String certifyId) {
		this.certifyId = certifyId;
	}
	
}
