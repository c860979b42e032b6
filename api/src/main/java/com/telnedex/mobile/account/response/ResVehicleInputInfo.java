package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 车险录入信息(API接口)响应对象
 * 
 */
public class ResVehicleInputInfo extends DummySuccess implements Serializable {
	
}
