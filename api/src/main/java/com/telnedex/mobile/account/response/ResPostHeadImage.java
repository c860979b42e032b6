package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

// 用户头像上传接口 
public class ResPostHeadImage extends DummySuccess implements Serializable{

}
