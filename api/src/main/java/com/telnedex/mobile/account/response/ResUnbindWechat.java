package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 微信账号解绑(API接口)响应对象
 * 
 */
public class ResUnbindWechat extends DummySuccess implements Serializable {
	
}
