package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询提醒列表
public class ReqListAlert extends Parameter  implements Serializable{

}
