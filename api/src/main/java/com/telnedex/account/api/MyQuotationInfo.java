/*
 * Holds the header of one quotation as a serializable bean: its number, the account, the count of
 * partner companies, the date, the owner, the plate number and the insurance package.
 * QuotaionMgrApi returns it from listMyQuotaion and findMyQuotationByquotation_no.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MyQuotationInfo implements Serializable{
	private String quotation_no;	//报价单号
	private String account;			//保险人
	private Integer parter_num;		//报价公司总数
	private String quotation_date;	//报价日期
	private String carowner;		//车主
	private String licno;			//车牌号
	private String packageId;		//车险套餐编码
	private String packageName;     //车险套餐名称
	public String getQuotation_no() {
		return quotation_no;
	}
	public String getCarowner() {
		return carowner;
	}
	public void setCarowner(String carowner) {
		this.carowner = carowner;
	}
	public String getQuotation_date() {
		return quotation_date;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setQuotation_no(String quotation_no) {
		this.quotation_no = quotation_no;
	}
	public void setQuotation_date(String quotation_date) {
		this.quotation_date = quotation_date;
	}
	public Integer getParter_num() {
		return parter_num;
	}
	public void setParter_num(Integer parter_num) {
		this.parter_num = parter_num;
	}
	public String getLicno() {
		return licno;
	}
	public void setLicno(String licno) {
		this.licno = licno;
	}
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * Starts parter_num at 0 rather than null, so getParter_num returns a number on a freshly
	 * built object. setParter_num(null) can still put null back, and every other field starts
	 * null.
	 */
	public MyQuotationInfo() {
		super();
		this.parter_num = 0;
	}
	
	
}
