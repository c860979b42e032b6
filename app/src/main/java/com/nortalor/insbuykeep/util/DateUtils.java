/*
 * Date-string helpers built on the yyyy-MM-dd pattern: one shifts today by a number of months, and
 * one orders two date strings.
 */
package com.nortalor.insbuykeep.util;

import com.telnedex.library.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String LONG_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Returns today shifted by months; a negative value goes back. Calendar clamps the day,
     * so Jan 31 plus 1 gives Feb 28 or 29.
     */
    public static String diffmonth(int months) {
        SimpleDateFormat sdf = new SimpleDateFormat(LONG_DATE_FORMAT);
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        Date d2 = c.getTime();
        String endTime = sdf.format(d2);
        return endTime;
    }
    /**
     * Parses both strings with the shared pattern and returns 1 only when DateUtil.dayDiff(date1,
     * date2) is negative, otherwise -1, so a zero difference also gives -1 and the method never
     * returns 0.
     */
    public static int compareDateStr(String dateStr1, String dateStr2){
        Date date1 = DateUtil.string2Date(dateStr1, LONG_DATE_FORMAT);
        Date date2 = DateUtil.string2Date(dateStr2, LONG_DATE_FORMAT);
        long diff = DateUtil.dayDiff(date1, date2);
        if (diff < 0) {
           return 1;
        }
        return -1;
    }
}
