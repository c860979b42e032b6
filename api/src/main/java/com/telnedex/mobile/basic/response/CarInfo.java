/*
 * Describes one vehicle for quoting: plate, frame and engine numbers, model and brand data,
 * registration dates, usage codes, and monetary and physical figures. Values go in through setters
 * and come out through getters unchanged, with no validation, defaults or derived fields, so
 * anything unset is null. Numeric figures use boxed Double, and codes and dates use String, which
 * keeps leading zeros and formats exactly as supplied. It implements Serializable without a
 * serialVersionUID, so field changes alter the derived version and break reading of older
 * serialized forms.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class CarInfo implements Serializable {
    /**
     * carFairValue and actualValue are separate fields, and no code here keeps them in step;
     * setting one leaves the other as it was.
     */
    private Double carFairValue;  //车损险保额/估价
    private String runAreaCode;  //行驶区域
    /**
     * carQuoteID and taskID are stored independently; setting one never fills or checks the other.
     */
    private String carQuoteID;  //车型ID（用来询价）
    private String taskID;  //询价ID
    private String vehicleAlias;  //车辆别名
    /**
     * wholeWeight is text while the other measures are Double, so it has to be parsed before any
     * arithmetic, and its unit is not recorded here.
     */
    private String wholeWeight;  //整备质量
    private Double actualValue;  //车辆实际价值（车损保额）
    private String transferVehicleFlag;  //非营业车辆是否过户
    private String transferDate;  //非营业车辆最近过户日期
    private String newEnergyFlag;  //新能源标志

    private String licenseNo; //车牌号
    private String enrollDate; //注册日期
    private String countryNature; //国产进口
    private String brandName; //品牌名称
    /**
     * Unlike the other fields, FamilyName starts with a capital letter, yet its accessors are
     * getFamilyName and setFamilyName; tools reading properties through these accessors see
     * familyName, while tools reading fields by name see FamilyName.
     */
    private String FamilyName; //车系名称
    private String modelCode;  //厂牌型号编码
    private String modelName;  //厂牌型号名称
    private Double exhaustScale; //排气量
    /**
     * seatCount is a Double, so a count of five comes back as 5.0; intValue drops any fraction,
     * and a null value throws when unboxed.
     */
    private Double seatCount; //座位数
    private String useNatureCode;  //使用性质
    private String industryModelCode;  //车辆类别，自用8/家庭自用65/营业30
    /**
     * purchasePrice and the other Double amounts carry binary floating-point error, for example
     * 0.1 + 0.2 gives 0.30000000000000004, so convert to BigDecimal or round before showing or
     * comparing money.
     */
    private Double purchasePrice; //新车购置价
    private String marketYear; // 上市年份
    private Double powerScale;
    /**
     * fuelType is a one-letter String code compared with equals, and case matters: "f" does not
     * match the uppercase codes.
     */
    private String fuelType;     //F:汽油、D:柴油、N:天然气、O:其他、E:电、P:两用燃料、H:混合油
    private String engineNo;       //车辆的发动机号
    private String frameNo;        //车辆的整车识别代码
    private String certificateDate;        // 发证日期
    /**
     * isPrintModelAlias is a String, not a boolean, so its getter is getIsPrintModelAlias, and
     * bean tools see the property isPrintModelAlias.
     */
    private String isPrintModelAlias;            //是否特约商户专享产品

    public Double getCarFairValue() {
        return carFairValue;
    }

    public void setCarFairValue(Double carFairValue) {
        this.carFairValue = carFairValue;
    }

    public String getRunAreaCode() {
        return runAreaCode;
    }

    public void setRunAreaCode(String runAreaCode) {
        this.runAreaCode = runAreaCode;
    }

    public String getVehicleAlias() {
        return vehicleAlias;
    }

    public void setVehicleAlias(String vehicleAlias) {
        this.vehicleAlias = vehicleAlias;
    }

    public Double getActualValue() {
        return actualValue;
    }

    public void setActualValue(Double actualValue) {
        this.actualValue = actualValue;
    }

    public String getTransferVehicleFlag() {
        return transferVehicleFlag;
    }

    public void setTransferVehicleFlag(String transferVehicleFlag) {
        this.transferVehicleFlag = transferVehicleFlag;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public void setFamilyName(String familyName) {
        this.FamilyName = familyName;
    }

    public String getCountryNature() {
        return countryNature;
    }

    public void setCountryNature(String countryNature) {
        this.countryNature = countryNature;
    }

    public Double getExhaustScale() {
        return exhaustScale;
    }

    public void setExhaustScale(Double exhaustScale) {
        this.exhaustScale = exhaustScale;
    }

    public Double getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Double seatCount) {
        this.seatCount = seatCount;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getMarketYear() {
        return marketYear;
    }

    public void setMarketYear(String marketYear) {
        this.marketYear = marketYear;
    }

    public Double getPowerScale() {
        return powerScale;
    }

    public void setPowerScale(Double powerScale) {
        this.powerScale = powerScale;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getIsPrintModelAlias() {
        return isPrintModelAlias;
    }

    public void setIsPrintModelAlias(String isPrintModelAlias) {
        this.isPrintModelAlias = isPrintModelAlias;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

    public String getIndustryModelCode() {
        return industryModelCode;
    }

    public void setIndustryModelCode(String industryModelCode) {
        this.industryModelCode = industryModelCode;
    }

    public String getWholeWeight() {
        return wholeWeight;
    }

    public void setWholeWeight(String wholeWeight) {
        this.wholeWeight = wholeWeight;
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

    public String getNewEnergyFlag() {
        return newEnergyFlag;
    }

    public void setNewEnergyFlag(String newEnergyFlag) {
        this.newEnergyFlag = newEnergyFlag;
    }
}
