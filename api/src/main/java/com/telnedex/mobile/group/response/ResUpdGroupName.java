package com.telnedex.mobile.group.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * 修改小组名称
 */
public class ResUpdGroupName extends DummySuccess implements Serializable {
	
}
