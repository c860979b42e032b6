package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

//职业认证接口
public class ResModifyAccountBasickInfo extends DummySuccess implements Serializable {

}
