/*
 * Prints a log message to standard output as "name : message".
 */
package com.telnedex.mobile.payment.alipay;

public class LogUtil {
    public static void log(String name, String message) {
        System.out.println(name + " : " + message);
    }
}
