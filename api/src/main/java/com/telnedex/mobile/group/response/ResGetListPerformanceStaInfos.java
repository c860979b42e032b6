/*
 * Serializable response that wraps a list of PerformanceStaInfo; the setter stores the given
 * reference and the getter returns it as is.
 */
package com.telnedex.mobile.group.response;

import com.telnedex.group.api.PerformanceStaInfo;

import java.io.Serializable;
import java.util.List;

public class ResGetListPerformanceStaInfos implements Serializable{

	
private List<PerformanceStaInfo> listinfoInfos;

	public List<PerformanceStaInfo> getListinfoInfos() {
	return listinfoInfos;
}

public void setListinfoInfos(List<PerformanceStaInfo> listinfoInfos) {
	this.listinfoInfos = listinfoInfos;
}

	

}
