package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//获取图片地址
public class ReqGetHeadImageUrl extends Parameter  implements Serializable{

}
