package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 第三方员工工号绑定接口(API接口)响应对象
 * 
 */
public class ResThirdPartySatffBind extends DummySuccess implements Serializable {
	
}
