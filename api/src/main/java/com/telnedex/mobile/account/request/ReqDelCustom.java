/*
 * Gateway request carrying four identifying strings for removing a record: licno, carowner,
 * frameno and enginerno. The accessors store and return them unchanged, and this class neither
 * requires nor checks any of them.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqDelCustom extends Parameter implements Serializable{
	private String licno;
	private String carowner; // 车主
	private String frameno;
	private String enginerno;// 发动机号
	
	
	
	
	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getCarowner() {
		return carowner;
	}

	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}

	public String getFrameno() {
		return frameno;
	}

	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}

	public String getEnginerno() {
		return enginerno;
	}

	public void setEnginerno(String enginerno) {
		this.enginerno = enginerno;
	}

	

}
