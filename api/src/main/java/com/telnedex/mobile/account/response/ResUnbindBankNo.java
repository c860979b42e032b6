package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 解绑银行卡(API接口)响应对象
 * 
 */
public class ResUnbindBankNo extends DummySuccess implements Serializable {
	
}
