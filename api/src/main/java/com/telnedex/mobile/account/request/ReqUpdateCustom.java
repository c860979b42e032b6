package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能： 修改我的客户信息
 * 
 * ============================================================
 */
public class ReqUpdateCustom extends Parameter implements Serializable {

}
