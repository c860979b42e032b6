package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 修改用户报价份数(API接口)响应对象
 * 
 */
public class ResUpdQuotaionNum extends DummySuccess implements Serializable {
	
}
