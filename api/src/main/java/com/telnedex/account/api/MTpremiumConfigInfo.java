/*
 * Serializable bean of a config type, a config name, some content text and a premium amount.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MTpremiumConfigInfo implements Serializable {

	private String configType;
	private String configName;
	/**
	 * A boxed Double, so an unset premium reads null and unboxing it into a double throws
	 * NullPointerException; as binary floating point, adding 0.1 and 0.2 gives
	 * 0.30000000000000004.
	 */
	private Double premium;
	private String content;

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public Double getPremium() {
		return premium;
	}

	public void setPremium(Double premium) {
		this.premium = premium;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
