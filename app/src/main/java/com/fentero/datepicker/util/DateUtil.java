/*
 * Builds and formats Date values for the wheel picker using 1-based months, and counts the days in
 * a month given as year-month text. Every date is built by one Calendar-based method, and each
 * format call creates its own SimpleDateFormat in the default time zone.
 */
package com.fentero.datepicker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 滚轮选择器用的日期工具（月份从 1 开始）
 */
public class DateUtil {

    public static Date getDateObj(int year, int month) {
        return getDate(year, month, 1, 0, 0, 0);
    }

    public static Date getDateObj(int year, int month, int day) {
        return getDate(year, month, day, 0, 0, 0);
    }

    /**
     * Calendar months start at 0, hence month - 1. The calendar is lenient, so getDate(2021, 2,
     * 30, 0, 0, 0) rolls over to March 2.
     */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field, so the result is exactly the
        // requested second.
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    /** yyyy-MM-dd */
    public static String getFormatDate(Date date) {
        return dateToString("yyyy-MM-dd", date);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getFormatTime(Date date) {
        return dateToString("yyyy-MM-dd HH:mm", date);
    }

    public static String getFormatDateTime(Date date, String pattern) {
        return dateToString(pattern, date);
    }

    public static String dateToString(String pattern, Date date) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 某月的天数，参数形如 2020-2
     */
    public static int getDaysOfCurMonth(String yearMonth) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M").parse(yearMonth));
        } catch (ParseException e) {
            throw new IllegalArgumentException(yearMonth, e);
        }
        // For "2020-2" the parsed date is 1 February 2020, a leap year, so the result is 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
