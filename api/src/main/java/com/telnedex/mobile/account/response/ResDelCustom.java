package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能： 删除我的客户信息
 * 
 * ============================================================
 */
public class ResDelCustom extends DummySuccess implements Serializable {

}
