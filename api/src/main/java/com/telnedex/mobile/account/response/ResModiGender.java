package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

// 性别修改接口 
public class ResModiGender extends DummySuccess implements Serializable{
	
}
