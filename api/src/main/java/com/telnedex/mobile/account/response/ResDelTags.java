package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 删除该标签
 * <p>
 * ============================================================
 */
@SuppressWarnings("serial")
public class ResDelTags extends DummySuccess implements Serializable {

}
