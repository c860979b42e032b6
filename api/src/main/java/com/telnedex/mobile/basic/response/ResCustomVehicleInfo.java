/*
 * Carries vehicle, owner, date, channel and contact strings in one serializable response, along
 * with kind, tax and partner objects from the request package. Every property is a private field
 * with a matching getter and setter that neither validate nor convert, so each reads null until
 * set. Nothing here links one field to another or needs any call order.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.PartnerDto;

import java.io.Serializable;
import java.util.List;

public class ResCustomVehicleInfo implements Serializable {
    /**
     * areaCode and areaName are set separately; nothing derives one from the other or checks that
     * they match.
     */
    private String areaCode;
    private String areaName;
    private String licenseNo;
    private String owner;
    private String identifyNumber;
    private String frameNo;
    private String engineNo;
    /**
     * enrollDate, startDateBI, startDateCI and certificateDate are stored as unparsed strings in
     * whatever format the sender used, so callers must parse them and handle null or malformed
     * values.
     */
    private String enrollDate;
    private String startDateBI;
    private String startDateCI;
    private String validity;
    /**
     * customerMobile, staffPhone, zdnetMobile and mobile are four independent strings, and setting
     * one leaves the others unchanged.
     */
    private String customerMobile;
    private String staffPhone;
    private String zdnetCode;
    private String zdnetMobile;
    private String certificateDate;
    private String channelCode;
    private String channelName;
    private String vipCode;
    private String customID;
    private String vipName;
    private String modelCode;
    private String modelCname;
    private String zdnetName;
    private String taskID;
    private String carQuoteID;
    private String accountNo;
    private String address;
    private String ownerType;
    private String uniformInsuranceCode;
    private String issueAgency;
    private String mobile;
    /**
     * The element type is fully qualified because the request package's KindList is not imported;
     * a bare KindList would resolve against this package instead. Java serialization of this
     * object also writes kindList, carTaxInfo and partnerlist, so their element classes must be
     * serializable for it to succeed.
     */
    private List<com.telnedex.mobile.basic.request.KindList> kindList;
    private CarTaxInfo carTaxInfo;
    /**
     * The accessors keep the lowercase l of partnerlist, so bean-style tools see a property named
     * partnerlist, not partnerList.
     */
    private List<PartnerDto> partnerlist;
    private String userId;
    private String partnerCode;


    /**
     * Getter and setter pairs do not follow the order of the field declarations, so look
     * properties up by name rather than by position.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getStartDateBI() {
        return startDateBI;
    }

    public void setStartDateBI(String startDateBI) {
        this.startDateBI = startDateBI;
    }

    public String getStartDateCI() {
        return startDateCI;
    }

    public void setStartDateCI(String startDateCI) {
        this.startDateCI = startDateCI;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    /**
     * customID, taskID and carQuoteID keep the upper-case ID in their accessors. Bean
     * introspection therefore names these properties customID, taskID and carQuoteID, and a mapper
     * that derives names from the accessors expects that casing.
     */
    public String getCustomID() {
        return customID;
    }

    public void setCustomID(String customID) {
        this.customID = customID;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelCname() {
        return modelCname;
    }

    public void setModelCname(String modelCname) {
        this.modelCname = modelCname;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getZdnetMobile() {
        return zdnetMobile;
    }

    public void setZdnetMobile(String zdnetMobile) {
        this.zdnetMobile = zdnetMobile;
    }

    public String getZdnetCode() {
        return zdnetCode;
    }

    public void setZdnetCode(String zdnetCode) {
        this.zdnetCode = zdnetCode;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZdnetName() {
        return zdnetName;
    }

    public void setZdnetName(String zdnetName) {
        this.zdnetName = zdnetName;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show through this object and
     * in any later serialization.
     */
    public List<com.telnedex.mobile.basic.request.KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<com.telnedex.mobile.basic.request.KindList> kindList) {
        this.kindList = kindList;
    }

    public CarTaxInfo getCarTaxInfo() {
        return carTaxInfo;
    }

    public void setCarTaxInfo(CarTaxInfo carTaxInfo) {
        this.carTaxInfo = carTaxInfo;
    }

    public List<PartnerDto> getPartnerlist() {
        return partnerlist;
    }

    public void setPartnerlist(List<PartnerDto> partnerlist) {
        this.partnerlist = partnerlist;
    }

    /**
     * issueAgency and uniformInsuranceCode are kept as given, with no format or length checks.
     */
    public String getIssueAgency() {
        return issueAgency;
    }

    public void setIssueAgency(String issueAgency) {
        this.issueAgency = issueAgency;
    }

    public String getUniformInsuranceCode() {
        return uniformInsuranceCode;
    }

    public void setUniformInsuranceCode(String uniformInsuranceCode) {
        this.uniformInsuranceCode = uniformInsuranceCode;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getCarQuoteID() {
        return carQuoteID;
    }

    public void setCarQuoteID(String carQuoteID) {
        this.carQuoteID = carQuoteID;
    }
}
