package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 添加一个新的标签
 * <p>
 * ============================================================
 */
public class ResAddTags extends DummySuccess implements Serializable {

}
