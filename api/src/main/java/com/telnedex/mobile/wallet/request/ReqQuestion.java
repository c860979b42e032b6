/*
 * Carries a status and scores in addition to whatever Parameter supplies.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQuestion extends Parameter implements Serializable {

	private String status;
	/**
	 * Scores is a single string rather than a numeric or list type, so any splitting or parsing
	 * happens outside this class.
	 */
	private String scores;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

}
