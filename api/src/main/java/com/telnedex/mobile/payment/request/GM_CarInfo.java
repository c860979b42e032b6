/*
 * Collects eighteen strings: the identifiers lcnNo, vin and engineNo, a tax total, area, province,
 * city and district codes with their names, delivery contact details, a member_id and a
 * promotionExpenses value. Every field has a plain getter and setter and starts null, so a partly
 * filled instance is valid Java and a missing value shows up only where it is read.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;

public class GM_CarInfo implements Serializable {

	private String thirdPartyCode;
	private String lcnNo;
	private String vin;
	private String engineNo;
	/**
	 * An amount held as text; to add it up, parse it first, for example new BigDecimal("12.50")
	 * keeps both decimals exactly where a double might not.
	 */
	private String taxTotal;
	private String carTypeName;
	private String areaCode;
	/**
	 * province and provinceName are separate fields, as are city with cityName and district with
	 * districtName; updating a code does not update its name.
	 */
	private String province;
	private String provinceName;
	private String city;
	private String cityName;
	private String district;
	private String districtName;
	private String consignee;
	private String deliveryAddress;
	/**
	 * The only snake_case field here, so its accessors are getMember_id and setMember_id.
	 */
	private String member_id;
	private String consigneeMobile;
	/**
	 * Stored as a String like taxTotal, so a caller must parse it before doing arithmetic.
	 */
	private String promotionExpenses;

	public String getThirdPartyCode() {
		return thirdPartyCode;
	}

	public void setThirdPartyCode(String thirdPartyCode) {
		this.thirdPartyCode = thirdPartyCode;
	}

	public String getLcnNo() {
		return lcnNo;
	}

	public void setLcnNo(String lcnNo) {
		this.lcnNo = lcnNo;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(String taxTotal) {
		this.taxTotal = taxTotal;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getConsigneeMobile() {
		return consigneeMobile;
	}

	public void setConsigneeMobile(String consigneeMobile) {
		this.consigneeMobile = consigneeMobile;
	}

	public String getPromotionExpenses() {
		return promotionExpenses;
	}

	public void setPromotionExpenses(String promotionExpenses) {
		this.promotionExpenses = promotionExpenses;
	}

}
