/*
 * Computes a file's MD5 digest as a 32-character lowercase hex string and decodes Base64 text into
 * a Bitmap. Both helpers are static and return null when something fails instead of throwing.
 */
package com.nortalor.insbuykeep.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Util {
    public MD5Util() {
    }

    public static void main(String[] args) {
    }

    /**
     * Lowercase hex digits, indexed by a 4-bit value from 0 to 15.
     */
    static char[] hexdigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Feeds the file to the digest in 2048-byte chunks, so the whole file is never held in memory.
     * Returns null if the file can't be opened or read.
     */
    public static String getMD5(File f) {
        MessageDigest messagedigest = null;
        FileInputStream in = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            byte[] buffer = new byte[2048];
            int len = -1;

            while ((len = in.read(buffer)) != -1) {
                // Only the first len bytes of each read are hashed, so a short final chunk adds no
                // stale buffer bytes.
                messagedigest.update(buffer, 0, len);
            }

            String hex = byteToHexString(messagedigest.digest());
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether hashing succeeded or threw. in stays null if
                // opening failed, which is why it is checked.
                if (in != null) {
                    in.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Reads exactly 16 bytes, the MD5 digest length, and writes two chars per byte, high nibble
     * first.
     */
    private static String byteToHexString(byte[] b) {
        char[] str = new char[32];
        int k = 0;

        for (int i = 0; i < 16; ++i) {
            byte byte0 = b[i];
            // The byte is sign-extended to int before the shift, so the mask keeps only the high
            // nibble. For example, 0xAB becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 10,
            // giving 'a'. The low mask on the next line gives 11, which is 'b'.
            str[k++] = hexdigits[byte0 >>> 4 & 15];
            str[k++] = hexdigits[byte0 & 15];
        }

        return new String(str);
    }

    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;

        try {
            // Flag 0 is Base64.DEFAULT. Invalid Base64 throws and is caught, leaving bitmap null.
            // Bytes that aren't a decodable image also give null from BitmapFactory.
            byte[] bitmapArray = Base64.decode(string, 0);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
