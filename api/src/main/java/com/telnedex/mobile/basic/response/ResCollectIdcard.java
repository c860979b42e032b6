package com.telnedex.mobile.basic.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 功能描述：保存车主信息
 */
public class ResCollectIdcard extends DummySuccess implements Serializable{
}
