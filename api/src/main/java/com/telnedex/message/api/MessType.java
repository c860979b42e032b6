package com.telnedex.message.api;

/**
 * 消息类型枚举
 */
public enum MessType {

	/**
	 * 通知消息
	 */
	notice,

	/**
	 * 推送消息
	 */
	message;
}
