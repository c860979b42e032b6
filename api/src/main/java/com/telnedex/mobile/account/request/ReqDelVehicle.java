/*
 * Gateway request for deleting a vehicle that carries carOwner, frameno, enginerno, licno and
 * orderno as strings. Each accessor just stores or returns its field, so nothing here decides
 * which values identify the vehicle or checks that they agree.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//删除车辆
public class ReqDelVehicle extends Parameter implements Serializable {
	
	private String carOwner;
	
	
	private String frameno;
	
	private String enginerno;
	
	private String licno;
	/**
	 * The orderno sits beside the vehicle fields, so the request can also name an order.
	 */
	private String orderno;

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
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
