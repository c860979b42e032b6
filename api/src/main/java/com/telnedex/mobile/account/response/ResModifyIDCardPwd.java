package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 身份证绑定
 * <p>
 * ============================================================
 */
public class ResModifyIDCardPwd extends DummySuccess implements Serializable {

}
