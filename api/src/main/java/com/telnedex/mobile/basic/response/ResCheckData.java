/*
 * Serializable wrapper for a list of CheckData; it is the resultInfo payload of ResCheckDatas.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResCheckData implements Serializable {

	private List<CheckData> checkDatas;

	public List<CheckData> getCheckDatas() {
		return checkDatas;
	}

	public void setCheckDatas(List<CheckData> checkDatas) {
		this.checkDatas = checkDatas;
	}

}
