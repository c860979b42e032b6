/*
 * Records one identity-verification entry as strings with plain accessors: the account and its
 * name, the audit status with its reason text, and the auditing account and name.
 */
package com.telnedex.account.api;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets serialized instances still load after recompiling, as long as
 * the fields stay compatible. Changing the number makes existing serialized forms fail to
 * deserialize.
 */
public class IdentifyLogInfo implements Serializable {

	/**
	 * 认证记录
	 */
	private static final long serialVersionUID = -3699245888407474518L;
	private String account;
	private String account_name;
	private String audit_status; // 审核状态
	private String audit_status_describe; // 未通过原因
	private String audit_account;// 审核人编码
	private String audit_name;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public String getAudit_status_describe() {
		return audit_status_describe;
	}

	public void setAudit_status_describe(String audit_status_describe) {
		this.audit_status_describe = audit_status_describe;
	}

	public String getAudit_account() {
		return audit_account;
	}

	public void setAudit_account(String audit_account) {
		this.audit_account = audit_account;
	}

	public String getAudit_name() {
		return audit_name;
	}

	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}

}
