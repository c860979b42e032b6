package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * QQ账号解绑(API接口)响应对象
 * 
 */
public class ResUnbindQq extends DummySuccess implements Serializable {
	
}
