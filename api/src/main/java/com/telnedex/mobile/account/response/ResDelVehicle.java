package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * 
 * 功 能：删除车辆
 * 
 * ============================================================
 */
public class ResDelVehicle extends DummySuccess implements Serializable{

}
