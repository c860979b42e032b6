/*
 * Response type with no members beyond DummySuccess other than its version id.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 修改生日信息
 * <p>
 * ============================================================
 */
public class ResModiBirday extends DummySuccess implements Serializable {
	/**
	 * Fixing this at 1L stops the version from changing when members are added or the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 1L;

}
