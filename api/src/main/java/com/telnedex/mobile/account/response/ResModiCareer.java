/*
 * Response type that carries only what DummySuccess provides.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能： 修改个人信息密保问题及公司信息（免实名认证）
 * 
 * ============================================================
 */
public class ResModiCareer extends DummySuccess implements Serializable {
	/**
	 * A declared serialVersionUID means serialization does not fall back to a value derived from
	 * the class structure.
	 */
	private static final long serialVersionUID = 1L;

}
