/*
 * Request pairing one order number with a list of GiftServiceConfig entries, built on the gateway
 * Parameter type.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqSaveServiceConfigs extends Parameter implements Serializable {

	private String orderNo;
	private List<GiftServiceConfig> serviceConfigInfos;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public List<GiftServiceConfig> getServiceConfigInfos() {
		return serviceConfigInfos;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list show through
	 * getServiceConfigInfos.
	 */
	public void setServiceConfigInfos(List<GiftServiceConfig> serviceConfigInfos) {
		this.serviceConfigInfos = serviceConfigInfos;
	}

}
