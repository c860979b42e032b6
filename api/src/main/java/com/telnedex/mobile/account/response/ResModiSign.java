/*
 * Response type that adds only a version id to the members of DummySuccess.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 个性签名修改接口
 * <p>
 * ============================================================
 */
public class ResModiSign extends DummySuccess implements Serializable {
	/**
	 * With an explicit value, the serialized class version stays the same even if the class is
	 * later edited.
	 */
	private static final long serialVersionUID = 1L;

}
