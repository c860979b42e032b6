/*
 * Holds six string settings (an app id, vip code, city code and three payment values) in a plain
 * serializable bean that callers fill and read only through its getters and setters.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or renaming a
 * field changes that id, and copies serialized before the change no longer load.
 */
public class GoldBeanTyeConfigInfo  implements Serializable{
	
	
     private String appId;
     private String  vipCode;
     private String cityCode;
     private String paymentFlag;
     private String paymentCode;
     private  String paymentType;
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getVipCode() {
		return vipCode;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getPaymentFlag() {
		return paymentFlag;
	}
	public void setPaymentFlag(String paymentFlag) {
		this.paymentFlag = paymentFlag;
	}
	public String getPaymentCode() {
		return paymentCode;
	}
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
     
	
     
     

}
