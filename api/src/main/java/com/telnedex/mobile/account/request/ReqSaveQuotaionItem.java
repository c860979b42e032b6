/*
 * Mutable request bean that carries one quotation item through the gateway layer as a Parameter
 * subtype. Every field is a boxed type or a String, so any value the caller never sets stays null
 * rather than zero. The class adds no validation and no logic beyond getters and setters, and it
 * declares no serialVersionUID of its own.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqSaveQuotaionItem extends Parameter implements Serializable{
	  /**
	   * The id, number and date are all plain Strings, and nothing here checks their format or
	   * ties quotation_id to quotation_no.
	   */
	  private String quotation_id;
	  private String quotation_no;
	  private String quotation_date;
	  /**
	   * Held as a nullable Double, while payment, ins_fee, credit and the ticket fields are
	   * Integer, so readers must handle null and fractional values here separately.
	   */
	  private Double basePrice ;//保费总额（商业总保费、交强总保费、船舶税、车船税、停运费总计）
	  private Integer payment;
	  private String parter_no;
	  private String parter_name;
	  private Integer ins_fee;
	  private Integer credit;
	  private Integer gen_ticket;
	  private Integer  valid_ticket;
	  private String areaCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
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

	public String getQuotation_date() {
		return quotation_date;
	}

	public void setQuotation_date(String quotation_date) {
		this.quotation_date = quotation_date;
	}

	public Integer getIns_fee() {
		return ins_fee;
	}

	public void setIns_fee(Integer ins_fee) {
		this.ins_fee = ins_fee;
	}

	public Integer getPayment() {
		return payment;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}

	public String getQuotation_no() {
		return quotation_no;
	}

	public void setQuotation_no(String quotation_no) {
		this.quotation_no = quotation_no;
	}

	public String getQuotation_id() {
		return quotation_id;
	}

	public void setQuotation_id(String quotation_id) {
		this.quotation_id = quotation_id;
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

	public Double getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(Double basePrice) {
		this.basePrice = basePrice;
	}

}
