package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 绑定微信id
 * <p>
 * ============================================================
 */
public class ResBindWechat extends DummySuccess implements Serializable {
}
