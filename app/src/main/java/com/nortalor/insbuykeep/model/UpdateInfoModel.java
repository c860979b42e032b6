/*
 * Holds six strings describing an app update, each with a plain getter and setter that do no
 * conversion or checking. Unlike the other models in this package that hold data, it does not
 * implement Serializable.
 */
package com.nortalor.insbuykeep.model;

public class UpdateInfoModel {
    private String carrierMark;
    private String version;

    private String versionname;
    private String updateMsg;
    /**
     * Kept as a String, so any caller deciding whether an upgrade is forced has to compare its
     * text; the getter and setter keep the underscore name.
     */
    private String force_upgrade;
    private String partnerCode;
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getVersionname() {
        return versionname;
    }
    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
    public String getUpdateMsg() {
        return updateMsg;
    }
    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }
    public String getForce_upgrade() {
        return force_upgrade;
    }
    public void setForce_upgrade(String force_upgrade) {
        this.force_upgrade = force_upgrade;
    }
    public String getPartnerCode() {
        return partnerCode;
    }
    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
    public String getCarrierMark() {
        return carrierMark;
    }
    public void setCarrierMark(String carrierMark) {
        this.carrierMark = carrierMark;
    }

}
