package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 绑定QQ
 * <p>
 * ============================================================
 */
public class ResBindQq extends DummySuccess implements Serializable {

}
