package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 设置默认银行卡(API接口)响应对象
 */
public class ResSetDefaultBankNo extends DummySuccess implements Serializable {
	
}
