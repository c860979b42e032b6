package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能：添加我的车辆
 * <p>
 * ============================================================
 */
public class ResSaveVehicle extends DummySuccess implements Serializable{
}
