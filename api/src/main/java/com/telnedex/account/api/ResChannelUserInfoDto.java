/*
 * Holds one tenant account's code, name and person count, all as strings with plain accessors.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ResChannelUserInfoDto implements Serializable{
    
    private String tenantAccCode;
    
    private String tenantAccName;
    
    /**
     * personCount is a String, not a number, so callers that add or compare counts have to parse
     * it. A null or non-numeric value makes that parse fail.
     */
    private String personCount;

    
    public String getTenantAccCode() {
        return tenantAccCode;
    }

    
    public void setTenantAccCode(String tenantAccCode) {
        this.tenantAccCode = tenantAccCode;
    }

    
    public String getTenantAccName() {
        return tenantAccName;
    }

    
    public void setTenantAccName(String tenantAccName) {
        this.tenantAccName = tenantAccName;
    }

    
    public String getPersonCount() {
        return personCount;
    }

    
    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }
    
    
    


}
