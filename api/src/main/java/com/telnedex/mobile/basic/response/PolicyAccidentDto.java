/*
 * Groups the strings returned by one query, keyed by querySequenceNo: three dates, two
 * code-and-name pairs for adjustment reasons, and a float flag. Each field is stored and returned
 * unchanged by its accessors, with no validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class PolicyAccidentDto implements Serializable {
	private String querySequenceNo;//查询序列号
	/**
	 * The three dates are plain strings, so no order between start, end and expiry is checked, and
	 * any format is accepted.
	 */
	private String lastStartDate;// 续保查询开始日期
	private String lastEndDate;// 续保查询结束日期
	private String lastExpireDate;// 车辆保单到期日过期时间
	/**
	 * Each reason code and its name live in separate fields that are not kept in step, so setting
	 * the code leaves the name unchanged and the two can disagree.
	 */
	private String peccancyAdjustReason;// 交通违法系数调整原因代码
	private String peccancyAdjustReasonValue;// 交通违法系数调整原因代码名称
	private String claimAdjustReason;// 理赔出险系数调整原因代码
	private String claimAdjustReasonValue;// 理赔出险系数调整原因代码名称
	private String rateFloatFlag;// 交通违法浮动标志

	public String getQuerySequenceNo() {
		return querySequenceNo;
	}

	public void setQuerySequenceNo(String querySequenceNo) {
		this.querySequenceNo = querySequenceNo;
	}

	public String getLastStartDate() {
		return lastStartDate;
	}

	public void setLastStartDate(String lastStartDate) {
		this.lastStartDate = lastStartDate;
	}

	public String getLastEndDate() {
		return lastEndDate;
	}

	public void setLastEndDate(String lastEndDate) {
		this.lastEndDate = lastEndDate;
	}

	public String getLastExpireDate() {
		return lastExpireDate;
	}

	public void setLastExpireDate(String lastExpireDate) {
		this.lastExpireDate = lastExpireDate;
	}

	public String getPeccancyAdjustReason() {
		return peccancyAdjustReason;
	}

	public void setPeccancyAdjustReason(String peccancyAdjustReason) {
		this.peccancyAdjustReason = peccancyAdjustReason;
	}

	public String getPeccancyAdjustReasonValue() {
		return peccancyAdjustReasonValue;
	}

	public void setPeccancyAdjustReasonValue(String peccancyAdjustReasonValue) {
		this.peccancyAdjustReasonValue = peccancyAdjustReasonValue;
	}

	public String getClaimAdjustReason() {
		return claimAdjustReason;
	}

	public void setClaimAdjustReason(String claimAdjustReason) {
		this.claimAdjustReason = claimAdjustReason;
	}

	public String getClaimAdjustReasonValue() {
		return claimAdjustReasonValue;
	}

	public void setClaimAdjustReasonValue(String claimAdjustReasonValue) {
		this.claimAdjustReasonValue = claimAdjustReasonValue;
	}

	public String getRateFloatFlag() {
		return rateFloatFlag;
	}

	public void setRateFloatFlag(String rateFloatFlag) {
		this.rateFloatFlag = rateFloatFlag;
	}
}
