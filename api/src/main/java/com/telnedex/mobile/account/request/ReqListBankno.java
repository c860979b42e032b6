package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//获取车主银行卡详情
public class ReqListBankno extends Parameter  implements Serializable{

}
