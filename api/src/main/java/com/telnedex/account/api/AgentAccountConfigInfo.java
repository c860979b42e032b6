/*
 * Serializable bean of five strings, returned by AccountMgrApi.findAgentAccount, whose three
 * arguments mirror the appId, vipCode and cityCode fields.
 */
package com.telnedex.account.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape,
 * and adding or removing members changes it.
 */
public class AgentAccountConfigInfo implements Serializable {

	private String appId;

	private String vipCode;

	private String cityCode;
	
	private String agentAccount;
	
	private String serviceWith;
	
	
	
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



	public String getAgentAccount() {
		return agentAccount;
	}



	public void setAgentAccount(String agentAccount) {
		this.agentAccount = agentAccount;
	}



	public String getServiceWith() {
		return serviceWith;
	}



	public void setServiceWith(String serviceWith) {
		this.serviceWith = serviceWith;
	}

}
