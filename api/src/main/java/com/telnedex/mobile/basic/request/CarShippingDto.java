/*
 * Holds the delivery details for a task: receiver, address, expected delivery time, amount and
 * audit timestamps. String setters trim surrounding whitespace and let null through, while
 * Integer, Double and Date values are stored as given. Accessors are final, so subclasses cannot
 * change this handling. There are two sets of location fields: free-text receiver province, city
 * and area, plus separate province, city and district codes and names. Nothing here keeps the two
 * sets in step.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;
import java.util.Date;

public class CarShippingDto implements Serializable {

    private static final long serialVersionUID = 1L;
    //任务号ID
    private Integer taskId;
    //收件人
    private String receiverName;
    //收件人电话
    private String receiverPhone;
    //收件人省
    private String receiverProvince;
    //收件人市
    private String receiverCity;
    //收件人区
    private String receiverArea;
    //收件人详细地址
    private String receiverAddress;
    //期望收货时间
    private Date receiverDate;
    //配送方式（预留字段）
    private String shippingWay;
    //订单首付金额
    private Double orderAmount;
    //配送服务备注
    private String remark;
    //创建时间
    private Date createdDate;
    //更新时间
    private Date updatedDate;
    //省份代码
    private String provinceCode;
    //省份名称
    private String provinceName;
    //地市代码
    private String cityCode;
    //地市名称
    private String cityName;
    //区代码
    private String districtCode;
    //区名称
    private String districtName;
    
	/**
	 * Returns an Integer, so an unset task reads back as null, and unboxing that to int throws
	 * NullPointerException.
	 */
	public final Integer getTaskId() {
		return taskId;
	}
	
	public final void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}
	
	public final String getReceiverName() {
		return receiverName;
	}
	
	public final void setReceiverName(String receiverName) {
		// Null stays null. "  x  " is stored as "x", and an all-blank value becomes an empty
		// string rather than null.
		this.receiverName = receiverName == null ? null : receiverName.trim();
	}
	
	public final String getReceiverPhone() {
		return receiverPhone;
	}
	
	public final void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone == null ? null : receiverPhone.trim();
	}
	
	public final String getReceiverProvince() {
		return receiverProvince;
	}
	
	public final void setReceiverProvince(String receiverProvince) {
		this.receiverProvince = receiverProvince == null ? null : receiverProvince
				.trim();
	}
	
	public final String getReceiverCity() {
		return receiverCity;
	}
	
	public final void setReceiverCity(String receiverCity) {
		this.receiverCity = receiverCity == null ? null : receiverCity.trim();
	}
	
	public final String getReceiverArea() {
		return receiverArea;
	}
	
	public final void setReceiverArea(String receiverArea) {
		this.receiverArea = receiverArea == null ? null : receiverArea.trim();
	}
	
	public final String getReceiverAddress() {
		return receiverAddress;
	}
	
	public final void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress == null ? null : receiverAddress
				.trim();
	}
	
	public final Date getReceiverDate() {
		return receiverDate;
	}
	
	/**
	 * Stores the caller's Date object itself, not a copy, so changing that object later also
	 * changes what getReceiverDate returns.
	 */
	public final void setReceiverDate(Date receiverDate) {
		this.receiverDate = receiverDate;
	}
	
	public final String getShippingWay() {
		return shippingWay;
	}
	
	public final void setShippingWay(String shippingWay) {
		this.shippingWay = shippingWay == null ? null : shippingWay.trim();
	}
	
	public final Double getOrderAmount() {
		return orderAmount;
	}
	
	/**
	 * Stored as given, and null means no amount, which is distinct from 0.0.
	 */
	public final void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public final String getRemark() {
		return remark;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}
	
	public final Date getCreatedDate() {
		return createdDate;
	}
	
	/**
	 * These dates are not filled automatically. createdDate and updatedDate hold only what the
	 * caller sets, and like receiverDate they share the caller's Date instance.
	 */
	public final void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	
	public final Date getUpdatedDate() {
		return updatedDate;
	}
	
	public final void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
	
	public final String getProvinceCode() {
		return provinceCode;
	}
	
	/**
	 * Codes are trimmed like the names, so a code padded with spaces matches its unpadded form
	 * once stored.
	 */
	public final void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode == null ? null : provinceCode.trim();
	}
	
	public final String getProvinceName() {
		return provinceName;
	}
	
	public final void setProvinceName(String provinceName) {
		this.provinceName = provinceName == null ? null : provinceName.trim();
	}
	
	public final String getCityCode() {
		return cityCode;
	}
	
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode == null ? null : cityCode.trim();
	}
	
	public final String getCityName() {
		return cityName;
	}
	
	public final void setCityName(String cityName) {
		this.cityName = cityName == null ? null : cityName.trim();
	}
	
	public final String getDistrictCode() {
		return districtCode;
	}
	
	/**
	 * District code and name are set separately, and setting one leaves the other unchanged.
	 */
	public final void setDistrictCode(String districtCode) {
		this.districtCode = districtCode == null ? null : districtCode.trim();
	}
	
	public final String getDistrictName() {
		return districtName;
	}
	
	/**
	 * Trimmed like every other String setter in this class, and an incoming null leaves the field
	 * null.
	 */
	public final void setDistrictName(String districtName) {
		this.districtName = districtName == null ? null : districtName.trim();
	}
	
    
}
