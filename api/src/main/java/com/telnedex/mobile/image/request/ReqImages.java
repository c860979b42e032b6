/*
 * Request body that identifies images by frame number, owner, quote number and batch number. It
 * extends the gateway Parameter type, so it also carries that base's fields, and each value is
 * stored as given.
 */
package com.telnedex.mobile.image.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqImages extends Parameter implements Serializable{
	
	private String frameNo;
	/*
	 * 渠道service账号名或ID
	 */
	private String owner;
	
	/*
	 * 客户报价编号
	 */
	private String quotaNo;
	
	/*
	* 客户定单ID
	 */
	private Long batchNo;
	
	public String getQuotaNo() {
		return quotaNo;
	}

	public void setQuotaNo(String quotaNo) {
		this.quotaNo = quotaNo;
	}
	
	
	/**
	 * A boxed Long, so it can hold null when no batch number is set, unlike a primitive long.
	 */
	public Long getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(Long batchNo) {
		this.batchNo = batchNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	

}
