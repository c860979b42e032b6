/*
 * Pairs a vipCode with an old and a new terminal number as a plain mutable bean, each value stored
 * and returned as given. Unlike the neighbouring response types, it does not implement
 * Serializable.
 */
package com.telnedex.account.api;

public class ResTerminalNoInfoDto {
	private String vipCode;
	private String oldTerminalno;
	private String newTerminalno;

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getOldTerminalno() {
		return oldTerminalno;
	}

	public void setOldTerminalno(String oldTerminalno) {
		this.oldTerminalno = oldTerminalno;
	}

	public String getNewTerminalno() {
		return newTerminalno;
	}

	public void setNewTerminalno(String newTerminalno) {
		this.newTerminalno = newTerminalno;
	}

}
