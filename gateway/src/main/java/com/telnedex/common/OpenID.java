/*
 * Randomness alone makes values unique; nothing checks for repeats.
 */
package com.telnedex.common;

import java.util.UUID;

/**
 * 生成唯一编号（32位小写十六进制，无连字符）
 */
public class OpenID {

	public static String generateOpenId() {
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
}
