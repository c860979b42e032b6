/*
 * Thin method pairs over two helpers that build a fresh SimpleDateFormat per call, so no formatter
 * is shared between threads. Parsing uses the default lenient mode and time zone: 2024-02-30
 * parses as 1 March.
 */
package com.telnedex.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串互转；null 转为 null，String→Date 无法解析时抛出 ParseException
 */
public class DateFormat {

	public static String convent_yyyyMMdd(Date date) {
		return format("yyyy-MM-dd", date);
	}

	public static Date convent_yyyyMMdd(String date) throws ParseException {
		return parse("yyyy-MM-dd", date);
	}

	public static String convent_yyyyMMddHHmmss(Date date) {
		return format("yyyy-MM-dd HH:mm:ss", date);
	}

	public static Date convent_yyyyMMddHHmmss(String date) throws ParseException {
		return parse("yyyy-MM-dd HH:mm:ss", date);
	}

	// 当天零点
	public static Date convent_yyyyMMdd000000(String date) throws ParseException {
		return parse("yyyy-MM-dd", date);
	}

	public static String convent_yyyyMMddHH(Date date) {
		return format("yyyy-MM-dd HH", date);
	}

	public static String convent_yyyyMMddHHmm(Date date) {
		return format("yyyy-MM-dd HH:mm", date);
	}

	public static Date convent_yyyyMM(String date) throws ParseException {
		return parse("yyyy-MM", date);
	}

	// 无分隔符的时间戳，如 20240131235959
	public static String convent_YYYYMMddHHmmss(Date date) {
		// The pattern uses lowercase yyyy, the calendar year, whatever the case in the method
		// name.
		return format("yyyyMMddHHmmss", date);
	}

	public static Date convent_yyyyMMddHHmmss_nospilt(String date) throws ParseException {
		return parse("yyyyMMddHHmmss", date);
	}

	private static String format(String pattern, Date date) {
		if (date == null)
			return null;
		return new SimpleDateFormat(pattern).format(date);
	}

	private static Date parse(String pattern, String date) throws ParseException {
		if (date == null)
			return null;
		// Only the start of the text must match: "2024-01-31 10:00" parsed as yyyy-MM-dd gives
		// midnight of 31 January, the time ignored.
		return new SimpleDateFormat(pattern).parse(date.trim());
	}
}
