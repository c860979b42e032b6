package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//获取卡车分佣的app下载地址
public class ReqGetInstallUrl  extends Parameter  implements Serializable{

}
