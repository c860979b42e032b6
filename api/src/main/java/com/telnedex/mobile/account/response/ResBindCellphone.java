package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能：绑定手机
 * ============================================================
 */
public class ResBindCellphone extends DummySuccess implements Serializable {
	
}
