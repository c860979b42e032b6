/*
 * Collects the filters and paging for customer and visitor queries: fuzzy key, customer number and
 * name, plate, product, type, source, shop, day range, visitor flag, operation, date, and shop
 * type and name. CustomMgrApi takes it in getCustomNos, getVisitors, getSumCustomNo and
 * getSumVisitor. It extends Parameter from the common gateway package and adds only plain fields
 * with getters and setters.
 */
package com.telnedex.account.api;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetCustomList extends Parameter implements Serializable{
	
	//模糊信息
	private String keyStr;
	//客户编号
	private String customNO;
	//客户姓名
	private String customName;
	//车牌号
	private String licno;
	//产品名称
	private String productname;
	//客户类型
	private String customType;
	//客户来源
	private String customSource;
	//网点编号
	private String shopCode;
	//日期范围
	private Integer rangeDays;
	//是否来访客户
	private String visitorFlag;
	//操作
	private String operation;
	//查询日期
	private String selectDate;
	//网点类型
	private String    shopType ;    
	private String    shopName;
	/**
	 * pageNo and pageSize are boxed Integers that stay null until set, so code that unboxes them
	 * to compute paging must check for null first.
	 */
	private Integer pageNo;
	private Integer pageSize;
	public String getKeyStr() {
		return keyStr;
	}
	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}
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
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	
	/**
	 * rangeDays is an Integer here, while CustomInfo keeps its day counts as strings; it starts
	 * null until set.
	 */
	public Integer getRangeDays() {
		return rangeDays;
	}
	public void setRangeDays(Integer rangeDays) {
		this.rangeDays = rangeDays;
	}
	public String getVisitorFlag() {
		return visitorFlag;
	}
	public void setVisitorFlag(String visitorFlag) {
		this.visitorFlag = visitorFlag;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	/**
	 * selectDate is kept as a string, so any date format is left to the code that reads it.
	 */
	public String getSelectDate() {
		return selectDate;
	}
	public void setSelectDate(String selectDate) {
		this.selectDate = selectDate;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public Integer getPageNo() {
		return pageNo;
	}
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	
	
	
}
