package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//个人账户详情
public class ReqListAccount extends Parameter  implements Serializable{

}
