/*
 * Holds the vehicle details for a motor insurance quote as a flat bean: identifiers, registration
 * and certificate data, prices, engine figures and usage codes. It can be filled in one go through
 * the 33-argument constructor, or field by field through setters after the no-argument
 * constructor. Getters return exactly what was stored. Prices and engine figures are boxed Double
 * values, so an absent value is null rather than zero, while dates and most codes stay strings
 * with no parsing. carQuoteID is the only field the full constructor does not set.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CarInfos implements Serializable {
    
    /**
     * Leaves every field null, so an object built this way holds nothing until setters are called,
     * and any field never set reads back as null.
     */
    public CarInfos(){
    	
    }
    
	/**
	 * Assigns each parameter to the field of the same name, covering every field except
	 * carQuoteID, which must be set through setCarQuoteID afterwards. Arguments are positional and
	 * many neighbouring parameters share a type, so passing two in the wrong order compiles and
	 * silently swaps values. For example, purchasePrice, actualValue and basePrice are three
	 * Doubles in a row, and exchanging the first two would record the actual value as the purchase
	 * price.
	 */
	public CarInfos(String licenseNo, String engineNo, String frameNo, String modelCode,
			String enrollDate, Double purchasePrice, Double actualValue, Double basePrice, String vehicleClassCode,
			Double seatCount, String fuelType, Double exhaustScale, Double powerScale, String transferVehicleFlag,
			String transferDate, String runAreaCode, String carFairValue, String certificateDateBJ, String certificateType,
			String certificateNo, String vehicleStyle, String wholeWeight, String certificateDate, String isPrintModelAlias,
			String useNatureCode, String useNature1, String useNature2, String carType1, String vehicleExamineClosingDay,
			String taskID, String actualValueRateMax, String actualValueRateMin,String newEnergyFlag) {
		// Calls the Object constructor explicitly, which does nothing beyond what the implicit
		// call would do.
		super();
		this.licenseNo = licenseNo;
		this.engineNo = engineNo;
		this.frameNo = frameNo;
		this.modelCode = modelCode;
		this.enrollDate = enrollDate;
		this.purchasePrice = purchasePrice;
		this.actualValue = actualValue;
		this.basePrice = basePrice;
		this.vehicleClassCode = vehicleClassCode;
		this.seatCount = seatCount;
		this.fuelType = fuelType;
		this.exhaustScale = exhaustScale;
		this.powerScale = powerScale;
		this.transferVehicleFlag = transferVehicleFlag;
		this.transferDate = transferDate;
		this.runAreaCode = runAreaCode;
		this.carFairValue = carFairValue;
		this.certificateDateBJ = certificateDateBJ;
		this.certificateType = certificateType;
		this.certificateNo = certificateNo;
		this.vehicleStyle = vehicleStyle;
		this.wholeWeight = wholeWeight;
		this.certificateDate = certificateDate;
		this.isPrintModelAlias = isPrintModelAlias;
		this.useNatureCode = useNatureCode;
		this.useNature1 = useNature1;
		this.useNature2 = useNature2;
		this.carType1 = carType1;
		this.vehicleExamineClosingDay = vehicleExamineClosingDay;
		this.taskID = taskID;
		this.actualValueRateMax = actualValueRateMax;
		this.actualValueRateMin = actualValueRateMin;
		// newEnergyFlag comes last, after actualValueRateMin. Adding a parameter anywhere but the
		// end shifts every later position for existing callers, and those calls still compile
		// whenever the types happen to match.
		this.newEnergyFlag = newEnergyFlag;
	}

	/**
     * 上一年度年检有效期
     */
	private String vehicleExamineClosingDay;
    /**
     * 车辆行驶区域
     */
    private String runAreaCode;
    
    /**
     * 行驶证初次领证时间
     */
    private String certificateDateBJ;
    
    /**
     * 行驶证类型 01	 居民身份证，02	 组织机构代码证， 03	 军官证，04	 护照，05	 社会保险号码证，09警官证，10	 台胞证、港澳通行证， 11	 其他
     */
    private String certificateType;
    
    /**
     * 行驶证号
     */
    private String certificateNo;
    
    /**
     * 基准价
     */
    private Double basePrice;
    
    /**
     * 实际价值
     */
    private Double actualValue;

    /**
     * 车牌号
     */
    private String licenseNo;

    /**
     * 发动机号
     */
    private String engineNo;

    /**
     * 车架号
     */
    private String frameNo;

    /**
     * 车型代码
     */
    private String modelCode;
    
    /**
     * 初次登记日期
     */
    private String enrollDate;
    
    /**
     * 新车购置价
     */
    private Double purchasePrice;
    
    /**
     * 核定载客
     */
    private Double seatCount;
    
    /**
     * 燃料种类
     */
    private String fuelType;
    
    /**
     * 排量
     */
    private Double exhaustScale;
    
    /**
     * 功率
     */
    private Double powerScale;
    
    /**
     * 过户车标记
     */
    private String transferVehicleFlag;
    
    /**
     * 过户日期
     */
    private String transferDate;
    
    /**
     * 车增值
     */
    private String carFairValue;
    
    /**
     * VehicleClassCode 前端不使用
     */
    private String vehicleClassCode;

    /**
     * vehicleStyle, wholeWeight and the fields below carry no description. All are strings stored
     * without parsing, so a weight here is text and must be converted before any arithmetic.
     */
    private String vehicleStyle;

    private String wholeWeight;

    private String certificateDate;

    private String isPrintModelAlias;

    /**
     * useNatureCode, useNature1 and useNature2 are three independent strings, and nothing here
     * keeps them consistent with each other.
     */
    private String useNatureCode;

    private String useNature1;

    private String useNature2;

    private String carType1;
    
    //---------------------本次投保，新增返回字段-----------------------------
    //工单任务ID
    private String taskID;
    //实际价值最大
    private String actualValueRateMax;
    //实际价值最小
    private String actualValueRateMin;
    //关联的报价好
    private String carQuoteID;
	//是否为新能源车，取自车型基础信息,如果有多个车型，则随机取一个
	private String newEnergyFlag;


    public String getVehicleExamineClosingDay() {
        return vehicleExamineClosingDay;
    }

    public void setVehicleExamineClosingDay(String vehicleExamineClosingDay) {
        this.vehicleExamineClosingDay = vehicleExamineClosingDay;
    }

    public String getRunAreaCode() {
        return runAreaCode;
    }

    public void setRunAreaCode(String runAreaCode) {
        this.runAreaCode = runAreaCode;
    }

    public String getCertificateDateBJ() {
        return certificateDateBJ;
    }

    public void setCertificateDateBJ(String certificateDateBJ) {
        this.certificateDateBJ = certificateDateBJ;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing a null result into a double throws
     * NullPointerException, so check it before arithmetic.
     */
    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * As with basePrice, null means no actual value was supplied, not zero.
     */
    public Double getActualValue() {
        return actualValue;
    }

    public void setActualValue(Double actualValue) {
        this.actualValue = actualValue;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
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

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * Returns null when the price is unknown, so a new-vehicle price of 0.0 and a missing one are
     * different states here.
     */
    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Seat count is kept as a Double, so a value such as 5.0 must be converted, for example with
     * intValue(), where a whole number is needed. intValue() truncates, turning 5.9 into 5.
     */
    public Double getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Double seatCount) {
        this.seatCount = seatCount;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    /**
     * Exhaust and power figures are boxed Doubles like the prices, and null means the figure was
     * not supplied.
     */
    public Double getExhaustScale() {
        return exhaustScale;
    }

    public void setExhaustScale(Double exhaustScale) {
        this.exhaustScale = exhaustScale;
    }

    public Double getPowerScale() {
        return powerScale;
    }

    public void setPowerScale(Double powerScale) {
        this.powerScale = powerScale;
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

    /**
     * Returns the stored string, not a number, unlike the Double price fields.
     */
    public String getCarFairValue() {
        return carFairValue;
    }

    public void setCarFairValue(String carFairValue) {
        this.carFairValue = carFairValue;
    }

    /**
     * The date is kept as a string, so its format is whatever the caller supplied. No parsing or
     * checking happens here.
     */
    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getVehicleClassCode() {
        return vehicleClassCode;
    }

    public void setVehicleClassCode(String vehicleClassCode) {
        this.vehicleClassCode = vehicleClassCode;
    }

    public String getVehicleStyle() {
        return vehicleStyle;
    }

    public void setVehicleStyle(String vehicleStyle) {
        this.vehicleStyle = vehicleStyle;
    }

    public String getWholeWeight() {
        return wholeWeight;
    }

    public void setWholeWeight(String wholeWeight) {
        this.wholeWeight = wholeWeight;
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

    public String getUseNature1() {
        return useNature1;
    }

    public void setUseNature1(String useNature1) {
        this.useNature1 = useNature1;
    }

    public String getUseNature2() {
        return useNature2;
    }

    public void setUseNature2(String useNature2) {
        this.useNature2 = useNature2;
    }

    public String getCarType1() {
        return carType1;
    }

    public void setCarType1(String carType1) {
        this.carType1 = carType1;
    }

	/**
	 * taskID is a String here, unlike the Integer taskId in CarShippingDto, so converting between
	 * them needs explicit parsing.
	 */
	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	/**
	 * Both rate bounds are strings, so compareTo orders them as text, not numbers, and "10" sorts
	 * before "9". Parse them before checking that a value lies between min and max.
	 */
	public String getActualValueRateMax() {
		return actualValueRateMax;
	}

	public void setActualValueRateMax(String actualValueRateMax) {
		this.actualValueRateMax = actualValueRateMax;
	}

	public String getActualValueRateMin() {
		return actualValueRateMin;
	}

	public void setActualValueRateMin(String actualValueRateMin) {
		this.actualValueRateMin = actualValueRateMin;
	}

	/**
	 * carQuoteID is not set by the full constructor, so this returns null unless setCarQuoteID was
	 * called.
	 */
	public String getCarQuoteID() {
		return carQuoteID;
	}

	public void setCarQuoteID(String carQuoteID) {
		this.carQuoteID = carQuoteID;
	}

	/**
	 * Returns the flag string exactly as stored, with no conversion to a boolean.
	 */
	public String getNewEnergyFlag() {
		return newEnergyFlag;
	}

	public void setNewEnergyFlag(String newEnergyFlag) {
		this.newEnergyFlag = newEnergyFlag;
	}

    
}
