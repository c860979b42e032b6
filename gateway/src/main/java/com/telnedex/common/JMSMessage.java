/*
 * Implemented by a JMSClient subclass to make it listen rather than send.
 */
package com.telnedex.common;

/**
 * 消息队列回调
 */
public interface JMSMessage {

	public void onMessage(String message);

	public void onErrorLog(String log);

	public void onConnected();

	public void onDisconnect();
}
