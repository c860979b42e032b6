package com.nortalor.insbuykeep.util;

/**
 * @name ：InterntUtils
 * @dese ：连接工具类
 */
public class InterntUtils {

    public static void intentCertification() {

    }

}
