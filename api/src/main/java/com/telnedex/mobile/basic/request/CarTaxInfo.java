/*
 * Serializable holder of seven strings on a tax declaration: declareDate, taxFlag, taxName and
 * four fields describing the taxpayer. Every value passes through its accessor unchanged and may
 * be null.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CarTaxInfo implements Serializable {

	/**
	 * declareDate is stored as text, so no date format is enforced.
	 */
	private String declareDate;
	/**
	 * taxFlag is free text; no allowed values are defined in this class.
	 */
	private String taxFlag;
	private String taxName;
	private String taxPayerName;
	/**
	 * The certificate type and code are separate fields; nothing here checks that a code matches
	 * its type.
	 */
	private String taxPayerCertiType;
	private String taxPayerCertiCode;
	private String taxPayerIdentificationCode;

	public String getDeclareDate() {
		return declareDate;
	}

	public void setDeclareDate(String declareDate) {
		this.declareDate = declareDate;
	}

	public String getTaxFlag() {
		return taxFlag;
	}

	public void setTaxFlag(String taxFlag) {
		this.taxFlag = taxFlag;
	}

	public String getTaxName() {
		return taxName;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public String getTaxPayerName() {
		return taxPayerName;
	}

	public void setTaxPayerName(String taxPayerName) {
		this.taxPayerName = taxPayerName;
	}

	public String getTaxPayerCertiType() {
		return taxPayerCertiType;
	}

	public void setTaxPayerCertiType(String taxPayerCertiType) {
		this.taxPayerCertiType = taxPayerCertiType;
	}

	public String getTaxPayerCertiCode() {
		return taxPayerCertiCode;
	}

	public void setTaxPayerCertiCode(String taxPayerCertiCode) {
		this.taxPayerCertiCode = taxPayerCertiCode;
	}

	public String getTaxPayerIdentificationCode() {
		return taxPayerIdentificationCode;
	}

	public void setTaxPayerIdentificationCode(String taxPayerIdentificationCode) {
		this.taxPayerIdentificationCode = taxPayerIdentificationCode;
	}

}
