/*
 * Holds one partner company's quote line: the partner, the fees, the ticket counts, the score, the
 * area, the insurance flag and the base price. It carries the same quotation_no field as
 * MyQuotationInfo. QuotaionMgrApi returns lists of these from listQuotationItem and
 * listLatestQuotationItem, and a single one from getQuotationItem by quotation_res_no. The class
 * only stores values; nothing here derives payment from ins_fee or basePrice.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MyQuotationItemInfo implements Serializable {

private String quotation_no;//	报价单号
private String parter_no;//	车险公司编码
private String parter_name;//车险公司名称
/**
 * The money fields are boxed Doubles, so each may be null until set. Binary floating point means
 * totals can carry tiny rounding errors, so round them when summing or comparing.
 */
private Double ins_fee;//		商业险保费
private Double payment;//		应缴保费
private String quotation_date;//	报价单创建日期
private String quotation_res_no;//	报价返回单号
/**
 * The ticket counts and credit are boxed Integers that start null, so unboxing them into int
 * without a check throws NullPointerException.
 */
private Integer valid_ticket;//	可用小票数量
private Integer gen_ticket;//	最高小票数量
private Integer credit;//			商业险评分
private String areaCode;//			地区
private String insuranceFlag;		//交强险标志
private Double basePrice;			// 基础保费总计
public Double getBasePrice() {
	return basePrice;
}
public void setBasePrice(Double basePrice) {
	this.basePrice = basePrice;
}
public String getAreaCode() {
	return areaCode;
}
public void setAreaCode(String areaCode) {
	this.areaCode = areaCode;
}
public String getQuotation_no() {
	return quotation_no;
}
public void setQuotation_no(String quotation_no) {
	this.quotation_no = quotation_no;
}
public String getParter_no() {
	return parter_no;
}
public void setParter_no(String parter_no) {
	this.parter_no = parter_no;
}
public String getParter_name() {
	return parter_name;
}
public void setParter_name(String parter_name) {
	this.parter_name = parter_name;
}
public Double getIns_fee() {
	return ins_fee;
}
public void setIns_fee(Double ins_fee) {
	this.ins_fee = ins_fee;
}
public Double getPayment() {
	return payment;
}
public void setPayment(Double payment) {
	this.payment = payment;
}
public String getQuotation_date() {
	return quotation_date;
}
public void setQuotation_date(String quotation_date) {
	this.quotation_date = quotation_date;
}
public String getQuotation_res_no() {
	return quotation_res_no;
}
public void setQuotation_res_no(String quotation_res_no) {
	this.quotation_res_no = quotation_res_no;
}


public Integer getValid_ticket() {
	return valid_ticket;
}
public void setValid_ticket(Integer valid_ticket) {
	this.valid_ticket = valid_ticket;
}
public Integer getGen_ticket() {
	return gen_ticket;
}
public void setGen_ticket(Integer gen_ticket) {
	this.gen_ticket = gen_ticket;
}
public Integer getCredit() {
	return credit;
}
public void setCredit(Integer credit) {
	this.credit = credit;
}
public String getInsuranceFlag() {
	return insuranceFlag;
}
public void setInsuranceFlag(String insuranceFlag) {
	this.insuranceFlag = insuranceFlag;
}
}
