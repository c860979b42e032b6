package com.telnedex.mobile.account.response;

import java.io.Serializable;

/**
 * 修改账户接口(API接口)响应对象
 * 
 */
public class ResUpdateCustom implements Serializable {
	
	
}
