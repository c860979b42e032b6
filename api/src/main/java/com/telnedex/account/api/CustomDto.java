/*
 * Serializable bean of eight string fields for a customer record: customNO, customName, licno,
 * productname, customType, customSource, cellphone and shopCode. Each value is stored as given,
 * with no defaults or validation.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class CustomDto implements Serializable {

	/**
	 * The accessors are getCustomNO and setCustomNO, so JavaBeans tools expose the property as
	 * customNO, with the capital NO kept.
	 */
	private String customNO;
	private String customName;
	/**
	 * licno also appears as a String in MyVehicleInfo, but nothing here ties the two classes
	 * together.
	 */
	private String licno;
	private String productname;
	private String customType;
	private String customSource;
	/**
	 * A String, so leading zeros and a plus sign survive; no format or length check is made on the
	 * phone text.
	 */
	private String cellphone;
	private String shopCode;

	public String getCustomNO() {
		return customNO;
	}

	public void setCustomNO(String customNO) {
		this.customNO = customNO;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public String getCustomSource() {
		return customSource;
	}

	public void setCustomSource(String customSource) {
		this.customSource = customSource;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

}
