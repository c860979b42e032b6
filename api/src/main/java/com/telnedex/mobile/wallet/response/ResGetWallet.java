/*
 * Serializable response combining a WalletInfo object with four independent strings: serviceFlag,
 * serviceWith, allowanceFlag and allowanceWith. Each is stored and returned unchanged, with no
 * defaults.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.WalletInfo;

import java.io.Serializable;

public class ResGetWallet implements Serializable{
	
	private WalletInfo walletInfo;

	/**
	 * Kept as a free-form String; no allowed values are defined or checked here, so any meaning is
	 * applied by the caller.
	 */
	private String serviceFlag;
	
	private String serviceWith;
	/**
	 * Set independently of allowanceWith; the class does not keep the two in step.
	 */
	private String allowanceFlag;
	
	private String allowanceWith;

	public WalletInfo getWalletInfo() {
		return walletInfo;
	}

	public void setWalletInfo(WalletInfo walletInfo) {
		this.walletInfo = walletInfo;
	}

	public String getServiceFlag() {
		return serviceFlag;
	}

	public void setServiceFlag(String serviceFlag) {
		this.serviceFlag = serviceFlag;
	}

	public String getServiceWith() {
		return serviceWith;
	}

	public void setServiceWith(String serviceWith) {
		this.serviceWith = serviceWith;
	}

	public String getAllowanceFlag() {
		return allowanceFlag;
	}

	public void setAllowanceFlag(String allowanceFlag) {
		this.allowanceFlag = allowanceFlag;
	}

	public String getAllowanceWith() {
		return allowanceWith;
	}

	public void setAllowanceWith(String allowanceWith) {
		this.allowanceWith = allowanceWith;
	}
}
