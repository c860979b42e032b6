package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 绑定微信号
 * <p>
 * ============================================================
 */
public class ResBindWechat_no extends DummySuccess implements Serializable {

}
