/*
 * Serializable bean of one vehicle entry: a MyVehicleStatus plus seven strings (orderno, quotaNo,
 * brandName, carowner, licno, frameno and usedate). Each is stored as given and starts null.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MyVehicleInfo implements Serializable {

	/**
	 * Holds whatever MyVehicleStatus reference the setter receives, null until set; no default
	 * status is assigned.
	 */
	private MyVehicleStatus status;
	private String orderno;
	private String quotaNo;
	private String brandName;
	private String carowner;
	private String licno;
	private String frameno;
	/**
	 * A String rather than a Date, so no date format is checked, and sorting by it compares text,
	 * which matches date order only for zero-padded year-month-day text.
	 */
	private String usedate;

	public MyVehicleStatus getStatus() {
		return status;
	}

	public void setStatus(MyVehicleStatus status) {
		this.status = status;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getQuotaNo() {
		return quotaNo;
	}

	public void setQuotaNo(String quotaNo) {
		this.quotaNo = quotaNo;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarowner() {
		return carowner;
	}

	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getFrameno() {
		return frameno;
	}

	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}

	public String getUsedate() {
		return usedate;
	}

	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}

}
