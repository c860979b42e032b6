/*
 * Serializable pair of an enterprise code and name. The fields are public, so they can be read and
 * written directly as well as through the accessors, and toString prints both quoted.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * @desc 保险公司信息接收model
 */
public class Enterprise implements Serializable{

    public String EnterprisCode;
    public String EnterprisName;

    public String getEnterprisCode() {
        return EnterprisCode;
    }

    /**
     * The parameter name starts lower-case and the field upper-case, so the assignment reaches the
     * field without this.
     */
    public void setEnterprisCode(String enterprisCode) {
        EnterprisCode = enterprisCode;
    }

    public String getEnterprisName() {
        return EnterprisName;
    }

    public void setEnterprisName(String enterprisName) {
        EnterprisName = enterprisName;
    }

    @Override
    public String toString() {
        return "Enterprise{" +
                "EnterprisCode='" + EnterprisCode + '\'' +
                ", EnterprisName='" + EnterprisName + '\'' +
                '}';
    }
}
