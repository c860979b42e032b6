package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**  
 * 获取所有经纪公司列表  
 */
public class ReqGetBrokerageBranchs extends Parameter implements Serializable {
	
}
