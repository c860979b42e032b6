package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能：用于在每次打开报价页面都会新建一个报价
 * <p>
 * ============================================================
 */
public class ResSaveQuotation extends DummySuccess implements Serializable {
}
