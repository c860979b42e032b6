/*
 * Request bean extending Parameter that adds a task id with account, action and role codes and
 * names. Every setter assigns its value directly, with no validation.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqCarMdrDto extends Parameter implements Serializable {

	/**
	 * taskId is a boxed Integer that is null until set, so unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer taskId;
	private String accountName;
	private String actionCode;
	private String actionName;
	private String role;
	private String roleName;

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
