package com.telnedex.mobile.message.response;

import com.telnedex.message.api.MessageSettingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply wrapping a list of MessageSettingInfo objects. The setter stores the reference without
 * copying it, so the list stays shared with whoever passed it in and reads null until set.
 */
public class ResListMessageSetting implements Serializable {
	private List<MessageSettingInfo> settingInfos;

	public List<MessageSettingInfo> getSettingInfos() {
		return settingInfos;
	}

	public void setSettingInfos(List<MessageSettingInfo> settingInfos) {
		this.settingInfos = settingInfos;
	}
}
