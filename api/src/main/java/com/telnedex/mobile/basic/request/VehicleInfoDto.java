/*
 * Describes one vehicle entirely as text: identity numbers, registration and transfer dates, a
 * payment notice number, brand and model, import, new-car, loan and transfer markers, price,
 * displacement and seat count. Numeric values such as price, displacement and seats are Strings,
 * so arithmetic or comparison needs parsing by the caller. A malformed value passes through
 * unchanged, since nothing here is validated or derived.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class VehicleInfoDto implements Serializable {

    /**
     * A fixed serialVersionUID lets older serialized objects still deserialize after fields are
     * added; the added fields then read as null.
     */
    private static final long serialVersionUID = 1L;

    private String licenseNo;//号牌号码
    private String frameNo;//车架号
    private String engineNo;//发动机号
    private String firstRegisterDate;//初次登记日期
    private String responseNo;//缴费通知单编号
    private String brandName;//品牌名称
    private String brandCode;//品牌代码
    private String standardName;//车型
    /**
     * Flag encodings differ: importFlag uses "1" for no and "2" for yes, while loanFlag and
     * transferFlag use "0" and "1". Reading "1" as yes is correct for the last two but wrong for
     * importFlag.
     */
    private String importFlag;//是否进口 1-否，2-是
    private String newCarPrice;//新车购置价格
    private String exhaustScale;//排量
    private String seat;//座位数
    /**
     * No encoding is stated for newCarFlag, so neither flag scheme can be assumed for it.
     */
    private String newCarFlag;//是否新车
    private String loanFlag;//是否贷款车：0-否，1-是
    private String transferFlag;//是否过户车：0-否，1-是
    /**
     * transferCarDate is stored regardless of transferFlag; nothing clears it when transferFlag is
     * "0".
     */
    private String transferCarDate;//过户车转移登记日期



    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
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

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getResponseNo() {
        return responseNo;
    }

    public void setResponseNo(String responseNo) {
        this.responseNo = responseNo;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getExhaustScale() { return exhaustScale; }

    public void setExhaustScale(String exhaustScale) { this.exhaustScale = exhaustScale; }

    public String getImportFlag() { return importFlag; }

    public void setImportFlag(String importFlag) {
        this.importFlag = importFlag;
    }

    public String getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLoanFlag() { return loanFlag; }

    public void setLoanFlag(String loanFlag) {
        this.loanFlag = loanFlag;
    }

    public String getTransferFlag() { return transferFlag; }

    public void setTransferFlag(String transferFlag) {
        this.transferFlag = transferFlag;
    }

    public String getTransferCarDate() { return transferCarDate; }

    public void setTransferCarDate(String transferCarDate) {
        this.transferCarDate = transferCarDate;
    }

    public String getNewCarFlag() {
        return newCarFlag;
    }

    public void setNewCarFlag(String newCarFlag) {
        this.newCarFlag = newCarFlag;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

}
