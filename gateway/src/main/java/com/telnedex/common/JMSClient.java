package com.telnedex.common;

/**
 * 消息队列客户端基类。子类的 initMessageQueue 连上队列后置 connected 为 true；
 * 未连接时发送消息抛出异常。
 */
public class JMSClient {

	protected volatile boolean connected = false;

	public boolean isConnected() {
		return connected;
	}

	public void sendMessage(String message) throws Exception {
		if (!isConnected())
			throw new IllegalStateException("message queue is not connected, message dropped: " + message);
	}
}
