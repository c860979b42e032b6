/*
 * Carries a page of CarQuoteList entries with paging totals and summary counts, all plain fields
 * behind getters and setters. Counts and sums are Strings, so they arrive as given and are never
 * recomputed from the list. The explicit serialVersionUID of 1 keeps the stream identity fixed
 * when compatible fields are added.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：报价单列表响应实体
 */

public class ResCarQuoteTaskInfo implements Serializable {

	/**
	 * Because this value is fixed, the runtime will not reject older serialized copies over
	 * changes the serialization rules treat as compatible, such as added fields.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The list reference is stored and returned as is, so callers share it with this object.
	 */
	private List<CarQuoteList> carQuoteList;
	public List<CarQuoteList> getCarQuoteList() {
        return carQuoteList;
    }

    public void setCarQuoteList(List<CarQuoteList> carQuoteList) {
        this.carQuoteList = carQuoteList;
    }
	
	/**
	 * Paging values are text; comparing or incrementing them needs parsing, and null means unset.
	 */
	private String totalPageSize;
	public String getTotalPageSize() {
		return totalPageSize;
	}

	public void setTotalPageSize(String totalPageSize) {
		this.totalPageSize = totalPageSize;
	}
	
	private String totalPageNo;
	
	
	public String getTotalPageNo() {
		return totalPageNo;
	}

	public void setTotalPageNo(String totalPageNo) {
		this.totalPageNo = totalPageNo;
	}


	/**
	 * These totals are independent of carQuoteList, so a count such as sumQuoteNum need not equal
	 * the list size.
	 */
	private String sumQuoteNum;//总的报价单数
	private String sumToBePaid;//待支付报价单数
	private String sumPremium;//总的保费
	private String sumCommission;//总的佣金
	private String sumPaid;//已完成
	private String sumUnderwriting;//核保中
	private String sumUnderwritingFail;//核保失败
	private String sumNoInsure;//待投保
	private String sumInsure;//已投保
	private String sumNoAttention;//未关注
	
	/**
	 * The due-date counts are text like the others and are stored without checks.
	 */
	private String duedateWeek;//本周到期
	private String duedateMonth;//本月到期
	public String getSumQuoteNum() {
		return sumQuoteNum;
	}
	public void setSumQuoteNum(String sumQuoteNum) {
		this.sumQuoteNum = sumQuoteNum;
	}
	public String getSumToBePaid() {
		return sumToBePaid;
	}
	public void setSumToBePaid(String sumToBePaid) {
		this.sumToBePaid = sumToBePaid;
	}
	public String getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}
	public String getSumCommission() {
		return sumCommission;
	}
	public void setSumCommission(String sumCommission) {
		this.sumCommission = sumCommission;
	}
	public String getSumPaid() {
		return sumPaid;
	}
	public void setSumPaid(String sumPaid) {
		this.sumPaid = sumPaid;
	}
	public String getSumUnderwriting() {
		return sumUnderwriting;
	}
	public void setSumUnderwriting(String sumUnderwriting) {
		this.sumUnderwriting = sumUnderwriting;
	}
	public String getSumUnderwritingFail() {
		return sumUnderwritingFail;
	}
	public void setSumUnderwritingFail(String sumUnderwritingFail) {
		this.sumUnderwritingFail = sumUnderwritingFail;
	}
	public String getSumNoInsure() {
		return sumNoInsure;
	}
	public void setSumNoInsure(String sumNoInsure) {
		this.sumNoInsure = sumNoInsure;
	}
	public String getSumInsure() {
		return sumInsure;
	}
	public void setSumInsure(String sumInsure) {
		this.sumInsure = sumInsure;
	}
	public String getSumNoAttention() {
		return sumNoAttention;
	}
	public void setSumNoAttention(String sumNoAttention) {
		this.sumNoAttention = sumNoAttention;
	}
	public String getDuedateWeek() {
		return duedateWeek;
	}
	public void setDuedateWeek(String duedateWeek) {
		this.duedateWeek = duedateWeek;
	}
	public String getDuedateMonth() {
		return duedateMonth;
	}
	public void setDuedateMonth(String duedateMonth) {
		this.duedateMonth = duedateMonth;
	}
	/**
	 * Static accessor for the fixed serialVersionUID; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

}
