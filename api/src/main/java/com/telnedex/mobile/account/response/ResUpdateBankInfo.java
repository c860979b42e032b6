package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 修改银行卡信息(API接口)响应对象
 * 
 */
public class ResUpdateBankInfo extends DummySuccess implements Serializable {
	
}
