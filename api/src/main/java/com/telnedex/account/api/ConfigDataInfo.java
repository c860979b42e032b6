/*
 * Serializable bean used as the request and as each result row for AccountMgrApi.getConfigData and
 * getRecursiveConfigData. Its eleven string fields hold scope keys (partner, area code, tenant
 * type, vip code, appid and account) plus type and base codes with names and a necessary marker.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ConfigDataInfo implements Serializable {
	
	private String partner;
	
	 private String areaCode;
	 
	 private String tenantType;
	 /**
	  * 渠道Vip号
	  */
	 private String vipCode;
	
	 /**
	  * Spelled appid in lower case, so the bean property is appid, unlike the appId used by other
	  * beans in this package; name-based mapping must use this exact spelling.
	  */
	 private String appid ;
	 
	private String typeCode;
	
	private String typeName;
	
	private String baseCode;

    private String baseName;
    /**
     * 必需
     */
    private String necessary;

	private String account;
    
    
	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getTenantType() {
		return tenantType;
	}

	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBaseCode() {
		return baseCode;
	}

	public void setBaseCode(String baseCode) {
		this.baseCode = baseCode;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public String getNecessary() {
		return necessary;
	}

	public void setNecessary(String necessary) {
		this.necessary = necessary;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
