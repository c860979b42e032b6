package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：车主用户信息实体
 */

public class ResCarOwnerInfo implements Serializable{
}
