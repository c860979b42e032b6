/*
 * Escapes every percent sign: "50%" becomes "50%25".
 */
package com.telnedex.library.util;

/**
 * 把地址中的百分号转义为 %25，发送前的解码不会把数据里的 % 当作转义符
 */
public class ConverPercentUtil {

	public static String convertPercent(String str) {
		return str.replace("%", "%25");
	}
}
