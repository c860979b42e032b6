/*
 * Response type that adds no fields to DummySuccess.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能： 更新地区信息
 * <p>
 * ============================================================
 */
public class ResModiArea extends DummySuccess implements Serializable {
	/**
	 * An explicit value keeps the serialized class version fixed instead of having it computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = 1L;

}
