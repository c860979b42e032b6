/*
 * Holds one customer record for the account API: the customer's vehicle identifiers, owner and
 * contact details, quotation and policy numbers, product, cover start dates, premium and tags. It
 * is a plain bean with no logic. Each getter returns the field as stored, and each setter
 * overwrites it with no validation or conversion. It implements Serializable, and CustomMgrApi
 * both returns it (listCustom, selectCusInfo, findCusInfo) and accepts it (updateCustom).
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null, including the boxed amount and ticket, so callers that unbox them to
 * double or int must check for null first.
 */
public class CustomInfo implements Serializable{
	private String customsID;		//		客户
	private String licno;           //		车牌号码
	private String frameno;  		//		车架号
	private String enginerno;		//		发动机号
	private String carowner;		//		车主
	private String id_card; 		//		证件编号
	private String customFlag; 		//		公司标记
	private String flag; 			//		标记
	private String account;			//		人员
	private String quotano;			//		报价单号
	private String orderno;			//		保单号
	private String product;			//		产品编号
	private String productname;		//		产品名称
	private String enrolldate;		//		上牌日期
	private String shopCode;		//		网点编码
	private String date;			//		续保理赔日期
	private String orderStauts;		//		保单状态
	/**
	 * The start dates and day counts are kept as strings, so any date arithmetic or comparison has
	 * to parse them first; CustomMgrApi.updateCustom takes its day counts as Integer instead.
	 */
	private String ciStartdate;		//		交强险起保日期
	private String biStartdate;		//		商业险起保日期
	private String rangeDays;		//		商业险起保日期 - 当前日期
	private String biRangeDays;		//		商业险起保日期 - 当前日期
	private String customType;		//		客户类型  -- 意向 续保 潜在 重点
	/**
	 * A boxed Double, so the premium may be null, and binary floating point means sums of many
	 * premiums can carry small rounding errors.
	 */
	private Double amount; 			//		保费
	private String cellphone;		// 		联系方式
	private String customSource;	//		客户来源  --分享的 还是其他
	private String model_name;		//		车辆型号
	private Integer ticket;			//		小票数量
	private String areaCode;		//		地区
	/**
	 * The field is typed by the List interface, so serializing the whole object succeeds only if
	 * the list implementation stored here is itself serializable.
	 */
	private List<String> tags;	//		标签
 	
	
	
	public String getAreaCode() {
		return areaCode;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Integer getTicket() {
		return ticket;
	}
	public void setTicket(Integer ticket) {
		this.ticket = ticket;
	}
	public String getOrderno() {
		return orderno;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public String getQuotano() {
		return quotano;
	}
	public void setQuotano(String quotano) {
		this.quotano = quotano;
	}
	
	public String getId_card() {
		return id_card;
	}
	public String getFrameno() {
		return frameno;
	}
	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}
	public String getEnginerno() {
		return enginerno;
	}
	public void setEnginerno(String enginerno) {
		this.enginerno = enginerno;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getCustomsID() {
		return customsID;
	}
	public void setCustomsID(String customsID) {
		this.customsID = customsID;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getLicno() {
		return licno;
	}
	public void setLicno(String licno) {
		this.licno = licno;
	}
	public String getCarowner() {
		return carowner;
	}
	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned list alter this
	 * object's tags.
	 */
	public List<String> getTags() {
		return tags;
	}
	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes by the caller
	 * show up here; passing null leaves the tags null.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getEnrolldate() {
		return enrolldate;
	}
	public void setEnrolldate(String enrolldate) {
		this.enrolldate = enrolldate;
	}
	public String getModel_name() {
		return model_name;
	}
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getCiStartdate() {
		return ciStartdate;
	}
	public void setCiStartdate(String ciStartdate) {
		this.ciStartdate = ciStartdate;
	}
	public String getBiStartdate() {
		return biStartdate;
	}
	public void setBiStartdate(String biStartdate) {
		this.biStartdate = biStartdate;
	}
	public String getRangeDays() {
		return rangeDays;
	}
	public void setRangeDays(String rangeDays) {
		this.rangeDays = rangeDays;
	}
	public String getCustomSource() {
		return customSource;
	}
	public void setCustomSource(String customSource) {
		this.customSource = customSource;
	}
	public String getCustomType() {
		return customType;
	}
	public void setCustomType(String customType) {
		this.customType = customType;
	}
	public String getOrderStauts() {
		return orderStauts;
	}
	public void setOrderStauts(String orderStauts) {
		this.orderStauts = orderStauts;
	}
	public String getCustomFlag() {
		return customFlag;
	}
	public void setCustomFlag(String customFlag) {
		this.customFlag = customFlag;
	}
	public String getBiRangeDays() {
		return biRangeDays;
	}
	public void setBiRangeDays(String biRangeDays) {
		this.biRangeDays = biRangeDays;
	}
}
