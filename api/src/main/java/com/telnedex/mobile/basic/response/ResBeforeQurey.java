/*
 * Carries vehicle details as private String fields plus an import flag and a list of ModelItems,
 * each behind a plain getter and setter. No value is parsed or checked, so weights, power,
 * displacement and dates come back as the raw text stored. Fields are declared partly at the top
 * and partly between accessors, and placement has no effect on behavior. With no declared
 * serialVersionUID, its stream identity is derived from the class shape and changes when fields
 * change.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResBeforeQurey implements Serializable{
	private String vinNo;
	/**
	 * madeDate is text with no format enforced here; callers parse it themselves.
	 */
	private String madeDate;
	private String tradeName;
	private String carType1;
	private String vehicleClassName;
	private String model;
	private String vehicleBrand;
	private String noticeType;
	private String colorCode;
	private String engineno;
	private String engineModel;
	private String powerType;
	/**
	 * The property keeps this mixed-case spelling through getEffluentstandDard and
	 * setEffluentstandDard, so any name-based mapping has to match it exactly.
	 */
	private String effluentstandDard;
	private String displacement;
	private String power;
	/**
	 * The weight and capacity values (totalVehicleWeight, tonnage, wholeWeight, limitGabPersons,
	 * ratedPassengerCapacity) are stored independently, and nothing here checks that they agree.
	 */
	private String totalVehicleWeight;
	private String tonnage;
	private String wholeWeight;
	private String limitGabPersons;
	private String ratedPassengerCapacity;
	public String getVinNo() {
		return vinNo;
	}
	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}
	public String getMadeDate() {
		return madeDate;
	}
	public void setMadeDate(String madeDate) {
		this.madeDate = madeDate;
	}
	
	public String getTradeName() {
		return tradeName;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public String getCarType1() {
		return carType1;
	}
	public void setCarType1(String carType1) {
		this.carType1 = carType1;
	}
	public String getVehicleClassName() {
		return vehicleClassName;
	}
	public void setVehicleClassName(String vehicleClassName) {
		this.vehicleClassName = vehicleClassName;
	}
	
	public String getVehicleBrand() {
		return vehicleBrand;
	}
	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public String getColorCode() {
		return colorCode;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	public String getEngineno() {
		return engineno;
	}
	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}
	public String getEngineModel() {
		return engineModel;
	}
	public void setEngineModel(String engineModel) {
		this.engineModel = engineModel;
	}
	public String getPowerType() {
		return powerType;
	}
	public void setPowerType(String powerType) {
		this.powerType = powerType;
	}
	public String getEffluentstandDard() {
		return effluentstandDard;
	}
	public void setEffluentstandDard(String effluentstandDard) {
		this.effluentstandDard = effluentstandDard;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getTotalVehicleWeight() {
		return totalVehicleWeight;
	}
	public void setTotalVehicleWeight(String totalVehicleWeight) {
		this.totalVehicleWeight = totalVehicleWeight;
	}
	public String getTonnage() {
		return tonnage;
	}
	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}
	public String getWholeWeight() {
		return wholeWeight;
	}
	public void setWholeWeight(String wholeWeight) {
		this.wholeWeight = wholeWeight;
	}
	public String getRatedPassengerCapacity() {
		return ratedPassengerCapacity;
	}
	public void setRatedPassengerCapacity(String ratedPassengerCapacity) {
		this.ratedPassengerCapacity = ratedPassengerCapacity;
	}
	public String getLimitGabPersons() {
		return limitGabPersons;
	}
	public void setLimitGabPersons(String limitGabPersons) {
		this.limitGabPersons = limitGabPersons;
	}

	/**
	 * importFlag is declared after the accessors but is an ordinary private field, null until set.
	 */
	private String importFlag;
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	
	/**
	 * The setter keeps the caller's list reference and the getter returns it as is, so edits to
	 * the list by either side are visible through this object.
	 */
	private List<ModelItems> modelItems;
	public String getImportFlag() {
		return importFlag;
	}
	public void setImportFlag(String importFlag) {
		this.importFlag = importFlag;
	}
	public List<ModelItems> getModelItems() {
		return modelItems;
	}
	public void setModelItems(List<ModelItems> modelItems) {
		this.modelItems = modelItems;
	}
	
	
	
	

}
