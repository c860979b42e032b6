/*
 * Static checks by pattern, by real calendar date and, for 18-digit numbers, by a weighted
 * checksum.
 */
package com.telnedex.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 登录账号校验：手机号、身份证号
 */
public class CheckAccountNum {

	/**
	 * Weight for each of the first 17 digits; the weighted sum mod 11 indexes CHECK, e.g. a
	 * remainder of 2 requires X.
	 */
	private static final int[] WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	// 11位，1开头，第二位3-9
	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	// 15位（全数字，yyMMdd出生日期）或18位（yyyyMMdd出生日期，末位校验码）
	public static boolean isIDCard(String idCard) {
		if (idCard == null)
			return false;
		if (idCard.length() == 15)
			return idCard.matches("^\\d{15}$") && isDate("19" + idCard.substring(6, 12));
		if (idCard.length() != 18 || !idCard.matches("^\\d{17}[\\dXx]$") || !isDate(idCard.substring(6, 14)))
			return false;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += (idCard.charAt(i) - '0') * WEIGHT[i];
		return Character.toUpperCase(idCard.charAt(17)) == CHECK[sum % 11];
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Strict, so 19990230 is rejected instead of rolling into March.
		sdf.setLenient(false);
		try {
			sdf.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
