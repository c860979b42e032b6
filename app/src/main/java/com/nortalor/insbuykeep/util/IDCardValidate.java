/*
 * Checks an ID number in three stages: format (15 digits, or 17 digits then a digit or X), then a
 * listed two-digit province prefix and a real, not future birth date, then for 18 characters the
 * weighted check character.
 */
package com.nortalor.insbuykeep.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：15 位或 18 位，省份码、出生日期有效，18 位的校验位正确（末位 x 不分大小写）
 */
public class IDCardValidate {

    /**
     * Commas on both sides make contains match whole two-digit codes only, so 11 matches but 1 or
     * 111 cannot.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean validate_effective(String idcard) {
        if (idcard == null) {
            return false;
        }
        String id = idcard.trim().toUpperCase();
        String birthday;
        if (id.matches("\\d{15}")) {
            // 15-digit numbers carry a two-digit year, read here as 19xx.
            birthday = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[0-9X]")) {
            birthday = id.substring(6, 14);
        } else {
            return false;
        }
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",") || !isDate(birthday)) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and summed; sum mod 11 indexes
        // CHECKS, so a remainder of 2 requires X as the last character.
        return CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects impossible days such as the 30th of month 02; the string
            // compare passes any year of 1900 or later, since an eight-digit string starting 1900
            // sorts after 1900.
            return !date.after(new Date()) && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
