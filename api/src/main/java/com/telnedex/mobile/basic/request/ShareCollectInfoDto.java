/*
 * Gathers what the management platform shares about a car-insurance case into one request object.
 * It holds vehicle and owner identity, certificate data, start and registration dates, image
 * references, shipping, owner and vehicle sub-objects, coverage kinds, insured parties and renewal
 * references. Each field is set and read back through plain accessors; nothing is derived,
 * validated or defaulted, and no field depends on another here. Dates, flags and image references
 * are all text, so their formats are whatever the sender writes. It extends Parameter, so it also
 * carries whatever that class holds.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

/**
 管理平台分享Dto
 */
public class ShareCollectInfoDto extends Parameter implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized identity stable when fields are added or
     * removed, unlike most of the request classes beside it that leave it to be computed. An
     * incompatible change, such as altering a field's type, still breaks older serialized data.
     */
    private static final long serialVersionUID = 1L;

    private String areaCode;
    private String areaName;
    /**
     * ownerType is a String, so "01" and "1" are different values and the leading zero must be
     * kept.
     */
    private String ownerType;//车辆所有人类型 01-个人  02-单位
    private String licenseNo;//号牌号码
    private String owner;//所有人姓名
    private String identifyNumber;//证件号码
    /**
     * validity is stored as text in exactly eight digits with no separators; nothing parses it
     * here, so a value in the wrong format passes through unchanged.
     */
    private String validity;//证件有效期，格式 yyyyMMdd
    private String frameNo;//车架号
    private String accountNo;
    private String issueAgency;//车辆登记发证机关名称
    private String engineNo;//引擎号
    private String modelCode;//车型代码
    private String modelCname;//中文名字
    /**
     * The ID-card and driver-licence image fields are plain Strings set independently of
     * imageList, so nothing keeps them consistent with the ImageDto entries.
     */
    private String idCardEle;//身份证正面
    private String idCardRev;//身份证反面
    private String driverLicenEle;//驾驶证影像资料
    /**
     * Both list fields are stored and returned by reference: changes made through the list from
     * getKindList or getInsuredList show up in this object, and both lists stay null until set.
     */
    private List<KindList> kindList;//险种大类信息
    private List<Insureds> insuredList;//上传车险信息-投保方信息
    private String partnerCode;//合作商号
    /**
     * enrollDate, biStartDate, ciStartDate and certificateDate have no format stated or enforced
     * here, unlike validity; ordering or comparing them needs parsing by the caller.
     */
    private String enrollDate;//初次登记日期
    private String biStartDate;//商业起保日期
    private String ciStartDate;//交强险起保日期
    private String certificateDate;//发证日期
    private String address;//地址
    /**
     * completeImage and completeShipping are kept apart from the data they describe; setting
     * imageList or carShipping does not update them.
     */
    private String completeImage;//图片上传是否录入完整
    private String completeShipping;//物流信息是否录入完整
    /**
     * carShipping, carOwner and carInfo are held by reference, so later changes a caller makes to
     * those objects are seen through this one.
     */
    private CarShippingDto carShipping;//物流信息
    private List<ImageDto> imageList;//图片信息
    private CarOwnerDto carOwner;//投保人信息
    private CarInfoDto carInfo;
    /**
     * updateTime is plain text that no setter fills in; it changes only when setUpdateTime is
     * called.
     */
    private String updateTime;
    /**
     * Nothing requires oldOrderNo and oldOrderUrl to be set together; either can be null while the
     * other is filled.
     */
    private String oldOrderNo;//原单号:续保时用
    private String oldOrderUrl;//原单sfile:续保时用
    private String taskID;
    private String mobile;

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

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public List<Insureds> getInsuredList() {
        return insuredList;
    }

    public void setInsuredList(List<Insureds> insuredList) {
        this.insuredList = insuredList;
    }

    public String getAreaCode() { return areaCode; }

    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }

    public String getAreaName() { return areaName; }

    public void setAreaName(String areaName) { this.areaName = areaName; }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public String getIdentifyNumber() { return identifyNumber; }

    public void setIdentifyNumber(String identifyNumber) { this.identifyNumber = identifyNumber; }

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

    public String getModelCname() { return modelCname; }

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

    public List<KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<KindList> kindList) {
        this.kindList = kindList;
    }

    public String getEnrollDate() { return enrollDate; }

    public void setEnrollDate(String enrollDate) { this.enrollDate = enrollDate; }

    public String getCertificateDate() { return certificateDate; }

    public void setCertificateDate(String certificateDate) { this.certificateDate = certificateDate; }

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public CarInfoDto getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoDto carInfo) {
        this.carInfo = carInfo;
    }

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getOldOrderUrl() {
        return oldOrderUrl;
    }

    public void setOldOrderUrl(String oldOrderUrl) {
        this.oldOrderUrl = oldOrderUrl;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
