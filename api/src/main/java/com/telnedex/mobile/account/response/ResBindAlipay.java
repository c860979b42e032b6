package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 绑定支付宝
 * <p>
 * ============================================================
 */
public class ResBindAlipay extends DummySuccess implements Serializable {
}
