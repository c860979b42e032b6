package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//获取个人账户基本信息
public class ReqGetUserBasicInfo extends Parameter  implements Serializable{

}
