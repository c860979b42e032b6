/*
 * Date helpers built on Calendar and SimpleDateFormat, mostly returning text in the default time
 * zone. A new formatter is made on each call, so no formatter is shared between threads.
 */
package com.telnedex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 按格式解析，格式不符返回 null
	 */
	public static Date string2Date(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间，按格式输出
	 */
	public static String getCurrDate(String pattern) {
		return date2String(new Date(), pattern);
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNow() {
		return getCurrDate("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 相差天数 date1 - date2
	 */
	public static long dayDiff(Date date1, Date date2) {
		// Integer division truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
		return (date1.getTime() - date2.getTime()) / (24L * 60 * 60 * 1000);
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss（提醒时间用）
	 */
	public static String getNows() {
		return getNow();
	}

	public static int getToYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 当前月份 1-12 */
	public static int getToMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 今天是星期几，如 "星期日" */
	public static String getToDayWeek() {
		return new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new Date());
	}

	/** 本周一 yyyy-MM-dd（周一为一周之始） */
	public static String getToMonDay() {
		return monday(0);
	}

	/** 上周一 yyyy-MM-dd */
	public static String getToUpMonDay() {
		return monday(-1);
	}

	private static String monday(int weeks) {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday goes back 0 days, Saturday 5 and
		// Sunday 6.
		int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// A weeks value of -1 goes back seven days more.
		c.add(Calendar.DAY_OF_MONTH, -sinceMonday + 7 * weeks);
		return date2String(c.getTime(), "yyyy-MM-dd");
	}

	/** 所在月第一天 yyyy-MM-dd，参数以 yyyy-MM 开头 */
	public static String getToMonthStart(String date) {
		// Only the first seven characters of the argument are used.
		return date.substring(0, 7) + "-01";
	}

	/** 所在月最后一天 yyyy-MM-dd，参数以 yyyy-MM 开头 */
	public static String getToMonthEnd(String date) {
		Calendar c = Calendar.getInstance();
		c.setTime(string2Date(date.substring(0, 7), "yyyy-MM"));
		// Example: a February of a leap year ends on day 29, and other Februaries end on day 28.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return date2String(c.getTime(), "yyyy-MM-dd");
	}

	/** 今天 yyyy-MM-dd */
	public static String currDay() {
		return date2String(new Date(), "yyyy-MM-dd");
	}

	/** 明天 yyyy-MM-dd */
	public static String afterDay() {
		Calendar c = Calendar.getInstance();
		// Adding through Calendar carries over into the next month or year.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return date2String(c.getTime(), "yyyy-MM-dd");
	}
}
