/*
 * Serializable bean returned by AccountMgrApi.channelUrlConfigInfo. It holds a channel, state,
 * jump URL, source and eight flag-style values, all twelve as strings.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ChannelUrlConfigInfo implements Serializable{

	private String channel;

	private String state;

	/**
	 * The flag fields are strings, not booleans, so checks must compare text, and any flag left
	 * unset reads as null.
	 */
	private String linkFlag;

	private String jumpUrl;

	/**
	 * With a field named isValid the getter becomes getIsValid, so JavaBeans tools expose the
	 * property as isValid rather than valid; isLand follows the same pattern.
	 */
	private String isValid;

	private String source;

	private String isLand;

	private String certFlag;

	private String certLogin;

	private String accountFlag;

	private String recomFlag;

	private String reportFlag;


	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLinkFlag() {
		return linkFlag;
	}

	public void setLinkFlag(String linkFlag) {
		this.linkFlag = linkFlag;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getIsLand() {
		return isLand;
	}

	public void setIsLand(String isLand) {
		this.isLand = isLand;
	}

	public String getCertFlag() {
		return certFlag;
	}

	public void setCertFlag(String certFlag) {
		this.certFlag = certFlag;
	}

	public String getCertLogin() {
		return certLogin;
	}

	public void setCertLogin(String certLogin) {
		this.certLogin = certLogin;
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public String getRecomFlag() {
		return recomFlag;
	}

	public void setRecomFlag(String recomFlag) {
		this.recomFlag = recomFlag;
	}

	public String getReportFlag() {
		return reportFlag;
	}

	public void setReportFlag(String reportFlag) {
		this.reportFlag = reportFlag;
	}
}
