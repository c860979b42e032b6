/*
 * Holds the result of a vehicle inspection check, including status, checker, time, reasons, sale
 * channel and area, inspection code and result. All eleven fields are strings stored exactly as
 * given, with no trimming or parsing, and a new instance returns null from every getter.
 */
package com.telnedex.mobile.basic.request;

public class CheckCarInfoDto {

    private String carCheckStatus;

    private String carChecker;

    /**
     * The time is kept as a string, and its accessors are getCarchecktime and setCarchecktime, so
     * the bean property name is carchecktime, all in lower case.
     */
    private String carchecktime;

    private String carCheckReason;

    private String  sale4SFlag;

    private String saleCompany;

    private String saleAreaCode;

    private String saleAreaName;

    private String vehicleCheckCode;

    //本次投保新增字段
	//车辆核验结果（P：核验可承保，D：核验不可承保，未核验默认P）
	private String checkResult;

	//未核验的原因的中文描述
	private String noCheckReason;

    public String getCarCheckStatus() {
        return carCheckStatus;
    }

    public void setCarCheckStatus(String carCheckStatus) {
        this.carCheckStatus = carCheckStatus;
    }

    public String getCarChecker() {
        return carChecker;
    }

    public void setCarChecker(String carChecker) {
        this.carChecker = carChecker;
    }

    public String getCarchecktime() {
        return carchecktime;
    }

    public void setCarchecktime(String carchecktime) {
        this.carchecktime = carchecktime;
    }

    public String getCarCheckReason() {
        return carCheckReason;
    }

    public void setCarCheckReason(String carCheckReason) {
        this.carCheckReason = carCheckReason;
    }

    public String getSale4SFlag() {
        return sale4SFlag;
    }

    public void setSale4SFlag(String sale4SFlag) {
        this.sale4SFlag = sale4SFlag;
    }

    public String getSaleCompany() {
        return saleCompany;
    }

    public void setSaleCompany(String saleCompany) {
        this.saleCompany = saleCompany;
    }

    public String getSaleAreaCode() {
        return saleAreaCode;
    }

    public void setSaleAreaCode(String saleAreaCode) {
        this.saleAreaCode = saleAreaCode;
    }

    public String getSaleAreaName() {
        return saleAreaName;
    }

    public void setSaleAreaName(String saleAreaName) {
        this.saleAreaName = saleAreaName;
    }

    public String getVehicleCheckCode() {
        return vehicleCheckCode;
    }

    public void setVehicleCheckCode(String vehicleCheckCode) {
        this.vehicleCheckCode = vehicleCheckCode;
    }

	public String getCheckResult() {
		return checkResult;
	}

	/**
	 * Stores whatever code is passed. No default is applied in this class, so an instance where
	 * this setter was never called returns null from getCheckResult.
	 */
	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public String getNoCheckReason() {
		return noCheckReason;
	}

	/**
	 * Independent of checkResult: setting one does not clear or update the other.
	 */
	public void setNoCheckReason(String noCheckReason) {
		this.noCheckReason = noCheckReason;
	}

	
    
}
