package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ==================================
 * 删除一条提醒
 * ==================================
 */
public class ResDelAlert extends DummySuccess implements Serializable{

}
