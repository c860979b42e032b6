/*
 * Serializable bean that reports several independent status flags for one account, each as a
 * String code. It has no base class and no logic, and the serial warning is suppressed rather than
 * a serialVersionUID being declared.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能：查询账户状态接口
 * 
 * ============================================================
 */
@SuppressWarnings("serial")
public class ResCheckAccountStatus implements Serializable {
	
    /**
     * No values are documented for checkFlag in this class; it has no default, so it stays null if
     * never assigned.
     */
    private String checkFlag;
    private String certStatus;//保险认证状态: 2为认证通过
    /**
     * Although it reads as true or false, this flag is a String, so callers must compare text such
     * as "true" rather than test a boolean.
     */
    private String certDateFlag;//保险认证是否过期:true 证书过期 
    private String certMessage;//保险认证信息
    private String certFlag;//保险公司认证信息：1，成功 2失败
    private String userStatus;//用户账号状态 1：已经开通 -1：未开通
    private String auditStatus;//用户审核状态 1：通过 2：未通过 3：审核中
    private String withdrawExam;//用户提现状态 1：已经开通 -1：未开通

	public String getCertFlag() {
		return certFlag;
	}

	public void setCertFlag(String certFlag) {
		this.certFlag = certFlag;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getWithdrawExam() {
		return withdrawExam;
	}

	public void setWithdrawExam(String withdrawExam) {
		this.withdrawExam = withdrawExam;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public String getCertDateFlag() {
		return certDateFlag;
	}

	public void setCertDateFlag(String certDateFlag) {
		this.certDateFlag = certDateFlag;
	}

	public String getCertMessage() {
		return certMessage;
	}

	public void setCertMessage(String certMessage) {
		this.certMessage = certMessage;
	}

	public String getCheckFlag() {
		return checkFlag;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}


}
