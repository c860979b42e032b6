/*
 * Gathers vehicle, owner, image, shipping and kind data into one serializable response bean. It
 * mixes flat string fields with nested DTOs and lists taken from the request package, so the same
 * types serve both request and response. Every accessor stores or returns the reference as given,
 * with no validation or copying, and every field starts null.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CarOwnerDto;
import com.telnedex.mobile.basic.request.CarShippingDto;
import com.telnedex.mobile.basic.request.ImageDto;
import com.telnedex.mobile.basic.request.Insureds;

import java.io.Serializable;
import java.util.List;

public class ResShareCollectInfo implements Serializable{

    /**
     * Area code and area name are independent strings; setting one never updates the other, so a
     * caller changing the area must set both.
     */
    private String areaCode;
    private String areaName;
    /**
     * Vehicle identifiers are stored as given, with no trimming, case folding or length check, so
     * two records for the same vehicle may differ only in formatting.
     */
    private String licenseNo;
    /**
     * owner and identifyNumber are flat strings, while carOwner below holds a CarOwnerDto. The
     * class keeps both forms with no link between them, so one can be set while the other stays
     * null.
     */
    private String owner;
    private String identifyNumber;
    private String ownerType;
    private String frameNo;
    private String engineNo;
    private String modelCode;
    private String modelCname;
    /**
     * The three document fields are plain strings, and no encoding or format is checked when they
     * are set.
     */
    private String idCardEle;
    private String idCardRev;
    private String driverLicenEle;
    /**
     * Dates here, including the start dates below and updateTime, are kept as strings with no
     * format enforced, so comparing or parsing them is left to whoever reads this object.
     */
    private String enrollDate;
    private String certificateDate;
    private String partnerCode;
    private String biStartDate;
    private String ciStartDate;
    private String address;
    /**
     * These complete-prefixed values are strings rather than booleans, and this class defines no
     * allowed values for them. Nothing here derives them from whether the related fields are
     * filled.
     */
    private String completeInfo;
    private String completeKind;
    private String completeCustomer;

    private String zdnetMobile;
    private String taskID;
    private String completeImage;
    private String completeShipping;
   /**
    * The nested shipping, image and owner values reuse request-package DTOs. The getters hand back
    * the same object or list that was set, so changes made through a returned reference show up in
    * this bean.
    */
   private CarShippingDto carShipping;
    private List<ImageDto> imageList;
    private CarOwnerDto carOwner;
    private String updateTime;

    /**
     * The fully qualified type fixes the elements to the request package's KindList, independent
     * of any same-named type visible in this package.
     */
    private List<com.telnedex.mobile.basic.request.KindList> kindList;
    /**
     * insuredList holds Insureds from the request package and, like the other lists, is null
     * rather than empty until set.
     */
    private List<Insureds> insuredList;
    private String issueAgency; // 发证机关
    /**
     * validity is a plain string with no format rule here. Its accessors, like those of ownerType
     * and issueAgency, are declared first, in an order unrelated to the fields.
     */
    private String validity;

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getIssueAgency() {
        return issueAgency;
    }

    public void setIssueAgency(String issueAgency) {
        this.issueAgency = issueAgency;
    }

    public List<Insureds> getInsuredList() {
        return insuredList;
    }

    public void setInsuredList(List<Insureds> insuredList) {
        this.insuredList = insuredList;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public String getIdCardEle() {
        return idCardEle;
    }

    public void setIdCardEle(String idCardEle) {
        this.idCardEle = idCardEle;
    }

    public String getIdCardRev() {
        return idCardRev;
    }

    public void setIdCardRev(String idCardRev) {
        this.idCardRev = idCardRev;
    }

    public String getDriverLicenEle() {
        return driverLicenEle;
    }

    public void setDriverLicenEle(String driverLicenEle) {
        this.driverLicenEle = driverLicenEle;
    }

    public List<com.telnedex.mobile.basic.request.KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<com.telnedex.mobile.basic.request.KindList> kindList) {
        this.kindList = kindList;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getBiStartDate() {
        return biStartDate;
    }

    public void setBiStartDate(String biStartDate) {
        this.biStartDate = biStartDate;
    }

    public String getCiStartDate() {
        return ciStartDate;
    }

    public void setCiStartDate(String ciStartDate) {
        this.ciStartDate = ciStartDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(String completeInfo) {
        this.completeInfo = completeInfo;
    }

    public String getCompleteKind() {
        return completeKind;
    }

    public void setCompleteKind(String completeKind) {
        this.completeKind = completeKind;
    }

    public String getCompleteCustomer() {
        return completeCustomer;
    }

    public void setCompleteCustomer(String completeCustomer) {
        this.completeCustomer = completeCustomer;
    }

    public String getZdnetMobile() {
        return zdnetMobile;
    }

    public void setZdnetMobile(String zdnetMobile) {
        this.zdnetMobile = zdnetMobile;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getCompleteImage() {
        return completeImage;
    }

    public void setCompleteImage(String completeImage) {
        this.completeImage = completeImage;
    }

    public String getCompleteShipping() {
        return completeShipping;
    }

    public void setCompleteShipping(String completeShipping) {
        this.completeShipping = completeShipping;
    }

    public CarShippingDto getCarShipping() {
        return carShipping;
    }

    public void setCarShipping(CarShippingDto carShipping) {
        this.carShipping = carShipping;
    }

    public List<ImageDto> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageDto> imageList) {
        this.imageList = imageList;
    }

    public CarOwnerDto getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(CarOwnerDto carOwner) {
        this.carOwner = carOwner;
    }

    /**
     * updateTime holds only what the caller sets; no setter in this class stamps it when other
     * fields change.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
