/*
 * Encodes a string's UTF-8 bytes as Base64 on one line, since NO_WRAP drops line breaks; null
 * gives null.
 */
package com.nortalor.insbuykeep.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码（传给网页的文字先编码）
 */
public class base64 {

    public static String encryptBASE64(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
