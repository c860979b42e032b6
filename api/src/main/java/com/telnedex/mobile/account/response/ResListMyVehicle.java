/*
 * Serializable response bean that holds a list of MyVehicleInfo. It adds no logic, and the field
 * stays null, not an empty list, until the setter is called.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.MyVehicleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ============================================================
 * 
 * 功 能：获取我的车辆列表接口
 * 
 * ============================================================
 */
public class ResListMyVehicle implements Serializable{
	private List<MyVehicleInfo> myvehicles;

	public List<MyVehicleInfo> getMyvehicles() {
		return myvehicles;
	}

	public void setMyvehicles(List<MyVehicleInfo> myvehicles) {
		this.myvehicles = myvehicles;
	}
	

	
}
