/*
 * Carries a partner code, a user level and a premium amount as a request parameter; the setters
 * store each value and the getters return it unchanged.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * @className:ReqCouponPayRegulation
 * @packageName:com.telnedex.mobile.basic.request
 * @Description:获取优惠券反下载标记
 */
public class ReqCouponPayRegulation extends Parameter implements Serializable{

	private String partnerCode;
	
	private String userLevel;
    
    /**
     * premium is a boxed Double, so it stays null until set, and unboxing an unset premium into a
     * double throws NullPointerException.
     */
    private Double premium;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public Double getPremium() {
		return premium;
	}

	public void setPremium(Double premium) {
		this.premium = premium;
	}	
}
