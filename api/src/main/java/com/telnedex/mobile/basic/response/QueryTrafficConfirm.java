/*
 * Carries one vehicle's record as a flat set of private String fields, each with a plain getter
 * and setter and no other logic. Nothing is parsed, validated or defaulted: every field starts
 * null and a setter stores whatever reference it is given, so dates, counts, weights and prices
 * reach callers as raw text. The class is Serializable without a declared serialVersionUID, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field changes it, and
 * copies serialized earlier no longer read back.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：车辆信息
 */

public class QueryTrafficConfirm implements Serializable{
	/**
	 * Every field is a String, including numeric and date values, so readers must parse them and
	 * handle null or malformed text themselves.
	 */
	private String carmark;//车牌号码
    private String vehicleType;//车辆类型
    private String pmUseType;
    private String rackNo;//车架号
    private String engineNo;//发动机号
    private String color;//车身颜色
    private String owner;//车主
    /**
     * Dates such as this one, ineffectualDate, lastCheckDate, rejectDate and transferDate are
     * plain text with no format fixed by this class; ordering them as strings only works if every
     * writer uses one zero-padded layout.
     */
    private String vehicleRegisterDate;//初登日期
    /**
     * Load limits are text, so a value such as "5" must be converted before any arithmetic; an
     * empty string and null are both possible and stay distinct.
     */
    private String limitLoadPerson;//额定载人数
    private String limitLoad;//额定载重
    private String ineffectualDate;//失效时间	
    private String madeFactory;//制造厂家
    private String vehicleModel;//车辆型号
    private String vehicleBrand1;//品牌名称
    /**
     * vehicleBrand2 sits beside vehicleBrand1 with nothing here linking them; either may be set
     * without the other.
     */
    private String vehicleBrand2;
    private String vehicleStyle;//车型
    private String lastCheckDate;//上次年检
    private String rejectDate;//淘汰时间
    private String status;//状态
    
    
    /**
     * The fields from here down are declared apart from the block above but follow the same rules:
     * text values, null until set, stored without checks.
     */
    private String haulage;//载重吨位
    private String transferDate;
    private String wholeWeight;
    private String displacement;//排量
    private String channelType;
    private String salePrice;
    private String fuelType;
    private String vehicleCategory;
    private String useType;
    
    /**
     * flag is stored exactly as given; this class assigns none of its values a meaning.
     */
    private String flag;

    
    
	/**
	 * Accessors do no copying or checks, so each getter returns exactly the last value passed to
	 * the matching setter, or null if none was.
	 */
	public String getCarmark() {
		return carmark;
	}
	public void setCarmark(String carmark) {
		this.carmark = carmark;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public String getPmUseType() {
		return pmUseType;
	}
	public void setPmUseType(String pmUseType) {
		this.pmUseType = pmUseType;
	}
	public String getRackNo() {
		return rackNo;
	}
	public void setRackNo(String rackNo) {
		this.rackNo = rackNo;
	}
	public String getEngineNo() {
		return engineNo;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getVehicleRegisterDate() {
		return vehicleRegisterDate;
	}
	public void setVehicleRegisterDate(String vehicleRegisterDate) {
		this.vehicleRegisterDate = vehicleRegisterDate;
	}
	public String getLimitLoadPerson() {
		return limitLoadPerson;
	}
	public void setLimitLoadPerson(String limitLoadPerson) {
		this.limitLoadPerson = limitLoadPerson;
	}
	public String getLimitLoad() {
		return limitLoad;
	}
	public void setLimitLoad(String limitLoad) {
		this.limitLoad = limitLoad;
	}
	public String getIneffectualDate() {
		return ineffectualDate;
	}
	public void setIneffectualDate(String ineffectualDate) {
		this.ineffectualDate = ineffectualDate;
	}
	public String getMadeFactory() {
		return madeFactory;
	}
	public void setMadeFactory(String madeFactory) {
		this.madeFactory = madeFactory;
	}
	public String getVehicleModel() {
		return vehicleModel;
	}
	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}
	
	public String getVehicleBrand1() {
		return vehicleBrand1;
	}
	public void setVehicleBrand1(String vehicleBrand1) {
		this.vehicleBrand1 = vehicleBrand1;
	}
	public String getVehicleBrand2() {
		return vehicleBrand2;
	}
	public void setVehicleBrand2(String vehicleBrand2) {
		this.vehicleBrand2 = vehicleBrand2;
	}
	public String getVehicleStyle() {
		return vehicleStyle;
	}
	public void setVehicleStyle(String vehicleStyle) {
		this.vehicleStyle = vehicleStyle;
	}
	public String getLastCheckDate() {
		return lastCheckDate;
	}
	public void setLastCheckDate(String lastCheckDate) {
		this.lastCheckDate = lastCheckDate;
	}
	public String getRejectDate() {
		return rejectDate;
	}
	public void setRejectDate(String rejectDate) {
		this.rejectDate = rejectDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getHaulage() {
		return haulage;
	}
	public void setHaulage(String haulage) {
		this.haulage = haulage;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
	public String getWholeWeight() {
		return wholeWeight;
	}
	public void setWholeWeight(String wholeWeight) {
		this.wholeWeight = wholeWeight;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getFuelType() {
		return fuelType;
	}
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	public String getVehicleCategory() {
		return vehicleCategory;
	}
	public void setVehicleCategory(String vehicleCategory) {
		this.vehicleCategory = vehicleCategory;
	}
	
	public String getUseType() {
		return useType;
	}
	public void setUseType(String useType) {
		this.useType = useType;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
    
    


}
