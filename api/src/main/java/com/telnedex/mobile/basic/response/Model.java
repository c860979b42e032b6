/*
 * Vehicle model description: car types, brand, alias, derailleurType, model name and codes, seat
 * count, exhaust scale, hfName, market year and purchase price. All fields are strings except
 * seatCount, a boxed Double, and setters store values unchecked.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Model implements Serializable {

	private String carType2;
	private String carType3;
	private String brandName;
	/**
	 * purchasePrice is a String, so price arithmetic needs a parse, e.g.
	 * Double.parseDouble("98000") gives 98000.0, while a non-numeric value throws
	 * NumberFormatException.
	 */
	private String purchasePrice;
	private String vehicleAlias;
	private String derailleurType;
	private String modelName;
	/**
	 * Same boxed Double type as seatCount in ReqVehicleModel, so values pass between them without
	 * conversion; null when unset, and unboxing it then throws NullPointerException.
	 */
	private Double seatCount;
	/**
	 * exhaustScale is stored as a string, so any unit or format the sender uses passes through.
	 */
	private String exhaustScale;
	private String hfName;
	/**
	 * marketYear is a string, not a number; comparing years needs a parse first.
	 */
	private String marketYear;
	/**
	 * modelCode and industryModelCode are separate codes; setting one leaves the other unchanged.
	 */
	private String modelCode;
	private String vehicleClassCode;
	private String industryModelCode;

	public String getCarType2() {
		return carType2;
	}

	public void setCarType2(String carType2) {
		this.carType2 = carType2;
	}

	public String getCarType3() {
		return carType3;
	}

	public void setCarType3(String carType3) {
		this.carType3 = carType3;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getVehicleAlias() {
		return vehicleAlias;
	}

	public void setVehicleAlias(String vehicleAlias) {
		this.vehicleAlias = vehicleAlias;
	}

	public String getDerailleurType() {
		return derailleurType;
	}

	public void setDerailleurType(String derailleurType) {
		this.derailleurType = derailleurType;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public Double getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(Double seatCount) {
		this.seatCount = seatCount;
	}

	public String getExhaustScale() {
		return exhaustScale;
	}

	public void setExhaustScale(String exhaustScale) {
		this.exhaustScale = exhaustScale;
	}

	public String getHfName() {
		return hfName;
	}

	public void setHfName(String hfName) {
		this.hfName = hfName;
	}

	public String getMarketYear() {
		return marketYear;
	}

	public void setMarketYear(String marketYear) {
		this.marketYear = marketYear;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getVehicleClassCode() {
		return vehicleClassCode;
	}

	public void setVehicleClassCode(String vehicleClassCode) {
		this.vehicleClassCode = vehicleClassCode;
	}

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public void setIndustryModelCode(String industryModelCode) {
		this.industryModelCode = industryModelCode;
	}

}
