/*
 * Lazily created shared holder of a face table read from the emoji asset, with one entry per line
 * split at its first comma.
 */
package com.nortalor.onlineservice;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服会话的表情表：assets/emoji 每行一个表情（代码,图片名）
 */
public class FaceConversionUtil {

    private static FaceConversionUtil instance;

    private final List<String[]> faces = new ArrayList<String[]>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读入表情表；没有表情文件时表为空
     */
    public void getFileText(Context context) {
        // Clearing first makes a reload replace the table rather than append to it; a read error
        // keeps the lines read before it.
        faces.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.contains(",")) {
                    // The limit of 2 keeps later commas: "a,b,c" gives "a" and "b,c". Lines with
                    // no comma are skipped.
                    faces.add(line.split(",", 2));
                }
            }
        } catch (IOException e) {
            // 没有表情文件
        }
    }
}
