/*
 * Request bean extending Parameter that carries inputs for saving a car quote. These are a license
 * number and frame number, shop name, type and code, image references for identity and licence
 * documents plus a list of ImageDto, order type, customer mobile, owner, and channel, area and
 * partner codes. It also carries zdnet mobile and code and a task id. Every setter assigns its
 * value directly, with no parsing, trimming or cross-field checks, so unset fields stay null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqSaveCarQuote extends Parameter implements Serializable {

	private String licenseNo;
	private String shopName;
	private String shopType;
	/**
	 * The document fields such as idCardEle, idCardRev, driverLicenEle and lastYearPolic are plain
	 * strings stored unchanged; the bean does not check their content or that any of them is
	 * present.
	 */
	private String idCardEle;
	private String idCardRev;
	private String driverLicenEle;
	private String lastYearPolic;
	/**
	 * The setter keeps the caller's List reference rather than copying it, and the getter returns
	 * that same list, so edits through either side are shared. A null list is accepted and stays
	 * distinct from an empty list.
	 */
	private List<ImageDto> imageList;
	private String orderType;
	/**
	 * Mobile numbers are kept as text without format checks, so leading zeros or a country prefix
	 * pass through unchanged.
	 */
	private String customerMobile;
	private String owner;
	private String channelCode;
	private String areaCode;
	private String partnerCode;
	private String zdnetMobile;
	private String frameNo;
	private String zdnetCode;
	/**
	 * taskID is a String here, so it is matched as text and no numeric conversion happens in this
	 * bean.
	 */
	private String taskID;
	private String shopCode;

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getIdCardEle() {
		return idCardEle;
	}

	public void setIdCardEle(String idCardEle) {
		this.idCardEle = idCardEle;
	}

	public String getIdCardRev() {
		return idCardRev;
	}

	public void setIdCardRev(String idCardRev) {
		this.idCardRev = idCardRev;
	}

	public String getDriverLicenEle() {
		return driverLicenEle;
	}

	public void setDriverLicenEle(String driverLicenEle) {
		this.driverLicenEle = driverLicenEle;
	}

	public String getLastYearPolic() {
		return lastYearPolic;
	}

	public void setLastYearPolic(String lastYearPolic) {
		this.lastYearPolic = lastYearPolic;
	}

	public List<ImageDto> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageDto> imageList) {
		this.imageList = imageList;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getZdnetMobile() {
		return zdnetMobile;
	}

	public void setZdnetMobile(String zdnetMobile) {
		this.zdnetMobile = zdnetMobile;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getZdnetCode() {
		return zdnetCode;
	}

	public void setZdnetCode(String zdnetCode) {
		this.zdnetCode = zdnetCode;
	}

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

}
