package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 支付宝账号解绑(API接口)响应对象
 * 
 */
public class ResUnbindAlipay extends DummySuccess implements Serializable {
	
}
