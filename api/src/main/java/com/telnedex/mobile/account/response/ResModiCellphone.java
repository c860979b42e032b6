/*
 * Response type that defines no state of its own apart from its serialization version.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 复杂ID绑定
 * <p>
 * ============================================================
 */
public class ResModiCellphone extends DummySuccess implements Serializable {
	/**
	 * Pinned to 1L so that serialized instances keep a stable class version across builds.
	 */
	private static final long serialVersionUID = 1L;

}
