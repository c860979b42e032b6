/*
 * Subclasses inherit the flag, and setResult can change it to false.
 */
package com.telnedex.common.gateway;

import java.io.Serializable;

/**
 * 只表示成功、不带其他数据的应答的基类：result 默认为 true
 */
public class DummySuccess implements Serializable {

	private boolean result = true;

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
