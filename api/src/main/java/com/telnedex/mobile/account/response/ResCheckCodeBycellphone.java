package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 验证码匹配接口
 * <p>
 * ============================================================
 */
public class ResCheckCodeBycellphone extends DummySuccess implements Serializable {

}
