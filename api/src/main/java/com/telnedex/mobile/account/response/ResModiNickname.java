package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

// 昵称修改接口 
public class ResModiNickname extends DummySuccess implements Serializable{
	
}
