/*
 * Carries one payment trading record, with its status, amount, payment channel, insured party,
 * bank and gateway result fields all held as Strings. PaymentMgrApi returns it from
 * getTradingInfo, getByOrderNo, getTradingbank and getTradingInfos, and accepts it in
 * updatePayTrading. Query results and updates therefore share this one shape. Nothing is validated
 * or defaulted: each field starts null and keeps whatever its setter last stored.
 */
package com.telnedex.payment.api;

import java.io.Serializable;

/**
 * 查询流水信息
 */
public class PayTradingInfo  implements Serializable {
	  /**
	   * The class declares no serialVersionUID, so Java derives one from the class structure. Two
	   * sides whose copies of this class differ in fields or methods reject each other's
	   * serialized instances with InvalidClassException.
	   */
	  private String status;//交易状态
	  private String ispaytype;//是否已经进行过付款
	  private String bk_serial;//对应支付信息
	  /**
	   * bank_acct_date and policyStartDate are free text with no format check. Ordering them as
	   * Strings only works if every writer uses the same fixed-width pattern.
	   */
	  private String bank_acct_date;//到账日期
	  private String tid_no;//对应产品名字
	  private String check_code;//对应翻译
	  private String resRemark;//回复信息
	  /**
	   * The amount is text, so any arithmetic needs parsing first. Comparing "100.0" with "100" as
	   * Strings reports them unequal even though the amounts match.
	   */
	  private String amount;//HK$ 付款金额
	  private String payType;//显示支付类型
	  private String payWay;//支付方式（POS，中银微信等）
	  private String insuredName;//被保人
	  /**
	   * rslt_msg and resRemark are separate fields, so setting one leaves the other unchanged.
	   */
	  private String rslt_msg;//回复信息
	  private String rcpt_no;//支付返回单号
	  private String rslt_code;//支付返回码
	  private String pay_app_no;//q单号
	  private String policyStartDate;//付款日期
	  private String subCompany;//对应保险公司
	  private String currencyType;//对应货币类型
	  private String remark;//备注信息
	  /**
	   * type is a plain String, not an enum, so any value is accepted and stored as given.
	   */
	  private String type;//订单类型：car、nocar
	  
	public String getTid_no() {
		return tid_no;
	}
	public void setTid_no(String tid_no) {
		this.tid_no = tid_no;
	}
	public String getResRemark() {
		return resRemark;
	}
	public void setResRemark(String resRemark) {
		this.resRemark = resRemark;
	}
	public String getCheck_code() {
		return check_code;
	}
	public void setCheck_code(String check_code) {
		this.check_code = check_code;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getInsuredName() {
		return insuredName;
	}
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	public String getRslt_msg() {
		return rslt_msg;
	}
	public void setRslt_msg(String rslt_msg) {
		this.rslt_msg = rslt_msg;
	}
	public String getRcpt_no() {
		return rcpt_no;
	}
	public void setRcpt_no(String rcpt_no) {
		this.rcpt_no = rcpt_no;
	}
	public String getRslt_code() {
		return rslt_code;
	}
	public void setRslt_code(String rslt_code) {
		this.rslt_code = rslt_code;
	}
	public String getPay_app_no() {
		return pay_app_no;
	}
	public void setPay_app_no(String pay_app_no) {
		this.pay_app_no = pay_app_no;
	}
	public String getPolicyStartDate() {
		return policyStartDate;
	}
	public void setPolicyStartDate(String policyStartDate) {
		this.policyStartDate = policyStartDate;
	}
	public String getSubCompany() {
		return subCompany;
	}
	public void setSubCompany(String subCompany) {
		this.subCompany = subCompany;
	}
	public String getCurrencyType() {
		return currencyType;
	}
	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	  public String getStatus() {
	    return status;
	  }

	  public void setStatus(String status) {
	    this.status = status;
	  }

	  public String getIspaytype() {
	    return ispaytype;
	  }

	  public void setIspaytype(String ispaytype) {
	    this.ispaytype = ispaytype;
	  }

	  public String getBk_serial() {
	    return bk_serial;
	  }

	  public void setBk_serial(String bk_serial) {
	    this.bk_serial = bk_serial;
	  }

	  public String getBank_acct_date() {
	    return bank_acct_date;
	  }

	  public void setBank_acct_date(String bank_acct_date) {
	    this.bank_acct_date = bank_acct_date;
	  }

	  public String getType() {
	    return type;
	  }

	  public void setType(String type) {
	    this.type = type;
	  }

}
