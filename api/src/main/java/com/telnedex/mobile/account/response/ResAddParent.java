package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能： 加好友
 * 
 * ============================================================
 */
public class ResAddParent extends DummySuccess implements Serializable {

}
