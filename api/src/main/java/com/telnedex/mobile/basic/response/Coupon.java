/*
 * Coupon description: value, name, partner and type as strings, with three boxed Integer counts.
 * The counts are null when absent, and unboxing an unset one into an int throws
 * NullPointerException.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Coupon implements Serializable {

	/**
	 * couponValue is a String, so arithmetic on it needs a parse; Integer.parseInt or
	 * Double.parseDouble on a non-numeric value throws NumberFormatException.
	 */
	private String couponValue;
	private Integer numberTimesDay;
	private String reuserGet;
	private Integer numberNo;
	/**
	 * No range check on the Integer counts; zero or negative values are stored as given.
	 */
	private Integer effectDayNum;
	private String couponName;
	private String partnerCode;
	private String couponType;

	public String getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}

	public Integer getNumberTimesDay() {
		return numberTimesDay;
	}

	public void setNumberTimesDay(Integer numberTimesDay) {
		this.numberTimesDay = numberTimesDay;
	}

	public String getReuserGet() {
		return reuserGet;
	}

	public void setReuserGet(String reuserGet) {
		this.reuserGet = reuserGet;
	}

	public Integer getNumberNo() {
		return numberNo;
	}

	public void setNumberNo(Integer numberNo) {
		this.numberNo = numberNo;
	}

	public Integer getEffectDayNum() {
		return effectDayNum;
	}

	public void setEffectDayNum(Integer effectDayNum) {
		this.effectDayNum = effectDayNum;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

}
