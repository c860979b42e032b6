/*
 * Serializable description of one branch: its code, name and area code. Each instance holds a
 * single branch, and the area code is a plain String that is not resolved against any Area object
 * here.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetBrokerageBranchs implements Serializable {
    private String branchCode;
    private String branchName;
    private String areaCode;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
