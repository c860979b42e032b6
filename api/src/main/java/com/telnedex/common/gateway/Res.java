/*
 * The result flag and error text travel alongside the payload; result is a primitive boolean, so
 * it reads false until set.
 */
package com.telnedex.common.gateway;

import java.io.Serializable;

/**
 * 应答信封：命令名、是否成功、错误描述和应答数据。
 * t2 为请求到达的时间，t3 为处理完成的时间（毫秒）。
 */
public class Res implements Serializable {

	private String cmd;
	private boolean result;
	private String error;
	/**
	 * Typed Object, so readers must cast it to the concrete response type.
	 */
	private Object payload;
	/**
	 * t2 and t3 are primitives defaulting to 0; t3 minus t2 gives the processing time, for example
	 * 1500 − 1200 = 300 ms.
	 */
	private long t2;
	private long t3;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public long getT2() {
		return t2;
	}

	public void setT2(long t2) {
		this.t2 = t2;
	}

	public long getT3() {
		return t3;
	}

	public void setT3(long t3) {
		this.t3 = t3;
	}

}
