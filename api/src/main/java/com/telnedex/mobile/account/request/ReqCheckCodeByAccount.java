package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询是否绑定手机
public class ReqCheckCodeByAccount extends Parameter implements Serializable {

}
