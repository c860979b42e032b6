/*
 * Holds one profit-share entry: a code, a rate kept as a String and two free-text reasons, each
 * stored and returned unchanged.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ProfitList implements Serializable {

	private String profitCode;//渠道编码
	/**
	 * The rate is not parsed, so 0.1 and 10% are stored alike, and no range is checked here.
	 */
	private String profitRate;//分润比例
	private String noProfitReason;
	private String profitReason;
	public String getProfitCode() {
		return profitCode;
	}
	public void setProfitCode(String profitCode) {
		this.profitCode = profitCode;
	}
	public String getProfitRate() {
		return profitRate;
	}
	public void setProfitRate(String profitRate) {
		this.profitRate = profitRate;
	}
	public String getProfitReason() {
		return profitReason;
	}
	public void setProfitReason(String profitReason) {
		this.profitReason = profitReason;
	}
	public String getNoProfitReason() {
		return noProfitReason;
	}
	public void setNoProfitReason(String noProfitReason) {
		this.noProfitReason = noProfitReason;
	}
	
	
	
}
