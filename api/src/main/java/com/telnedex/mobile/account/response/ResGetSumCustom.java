/*
 * Serializable response bean that wraps one MyCustomInfo summary object. It adds no logic, does
 * not extend DummySuccess, and returns null until the setter is called.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.MyCustomInfo;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能：获取我的客户汇总信息接口
 *
 * ============================================================
 */
public class ResGetSumCustom implements Serializable{
	
	private MyCustomInfo myCustomInfo;

	public MyCustomInfo getMyCustomInfo() {
		return myCustomInfo;
	}

	public void setMyCustomInfo(MyCustomInfo myCustomInfo) {
		this.myCustomInfo = myCustomInfo;
	}
	

}
