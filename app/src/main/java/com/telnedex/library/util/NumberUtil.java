/*
 * Rounds a number given as text, or as a Double through its string form, half up to scale places.
 * For example "2.345" at scale 2 gives "2.35".
 */
package com.telnedex.library.util;

import java.math.BigDecimal;

/**
 * 数字工具
 */
public class NumberUtil {

	/**
	 * 保留 scale 位小数（四舍五入）
	 */
	public static String keepPrecision(String number, int scale) {
		return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String keepPrecision(Double number, int scale) {
		return keepPrecision(String.valueOf(number), scale);
	}
}
