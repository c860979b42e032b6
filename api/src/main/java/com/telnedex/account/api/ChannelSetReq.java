/*
 * Request bean for channel-setting queries, passed to AccountWebMgr.channelSetReqs. It extends
 * Page<ChannelSetReq>, so Page's paging state travels with the filter fields. Those fields are vip
 * and upper codes and names, partner name, achievement types, an upper rate and a start and end
 * date.
 */
package com.telnedex.account.api;

import com.telnedex.common.Page;

import java.io.Serializable;

/**
 * Declares no serialVersionUID of its own, so the serialization runtime computes one from the
 * class shape, and field changes alter it.
 */
public class ChannelSetReq extends Page<ChannelSetReq> implements Serializable{
	private String vipCode;
	private String upperCode;
	private String partnerName;
	private String vipName;
	private String progressive;
	private String achievType;
	private String upperName;
	private String upperAchievType;
	/**
	 * Boxed Double, so it stays null until set instead of defaulting to zero.
	 */
	private Double upperRate;
	/**
	 * startDate and endDate are strings, so their format is not checked by type and must match
	 * what the receiving code reads.
	 */
	private String startDate;
	private String endDate;


	public String getPartnerName() {
		return partnerName;
	}
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
	public String getVipName() {
		return vipName;
	}
	public void setVipName(String vipName) {
		this.vipName = vipName;
	}
	public String getVipCode() {
		return vipCode;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	public String getProgressive() {
		return progressive;
	}
	public void setProgressive(String progressive) {
		this.progressive = progressive;
	}
	public String getAchievType() {
		return achievType;
	}
	public void setAchievType(String achievType) {
		this.achievType = achievType;
	}
	public String getUpperName() {
		return upperName;
	}
	public void setUpperName(String upperName) {
		this.upperName = upperName;
	}
	public String getUpperAchievType() {
		return upperAchievType;
	}
	public void setUpperAchievType(String upperAchievType) {
		this.upperAchievType = upperAchievType;
	}
	public Double getUpperRate() {
		return upperRate;
	}
	public void setUpperRate(Double upperRate) {
		this.upperRate = upperRate;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getUpperCode() {
		return upperCode;
	}
	public void setUpperCode(String upperCode) {
		this.upperCode = upperCode;
	}
}
