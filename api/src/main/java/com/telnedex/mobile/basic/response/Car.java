/*
 * Three identifying strings for one vehicle (licenseNo, engineNo and frameNo), each set on its own
 * with no check that they agree.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Car implements Serializable {

	private String licenseNo;
	private String engineNo;
	private String frameNo;

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

}
