/*
 * Formats a Date as yyyy-MM-dd, creating a new SimpleDateFormat on each call with the default
 * locale and time zone.
 */
package com.nortalor.insbuykeep.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    // 格式：年－月－日
    public static final String LONG_DATE_FORMAT = "yyyy-MM-dd";

    public static String getTime_Y_M_D(Date date) {
        SimpleDateFormat format_Y_M_D = new SimpleDateFormat(LONG_DATE_FORMAT);
        return format_Y_M_D.format(date); // 2012-10-03
    }
}
