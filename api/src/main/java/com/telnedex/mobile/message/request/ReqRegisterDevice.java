/*
 * Request carrying a device's identifiers: its own dev_udid, the id a push platform issued for it,
 * a DeviceType value and a bundle_id string. The type field uses the DeviceType type from the
 * message API rather than a String. Setters store values unchecked, so any field may be null.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.message.api.DeviceType;

import java.io.Serializable;

public class ReqRegisterDevice extends Parameter implements Serializable {
	private String dev_udid;
	private String push_udid; // 推送平台为这个设备生成的id
	private DeviceType type; // 设备类型
	private String bundle_id;

	public String getDev_udid() {
		return dev_udid;
	}

	public void setDev_udid(String dev_udid) {
		this.dev_udid = dev_udid;
	}

	public String getPush_udid() {
		return push_udid;
	}

	public void setPush_udid(String push_udid) {
		this.push_udid = push_udid;
	}

	public DeviceType getType() {
		return type;
	}

	public void setType(DeviceType type) {
		this.type = type;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}
}
