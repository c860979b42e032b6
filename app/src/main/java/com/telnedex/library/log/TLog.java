/*
 * Thin wrappers over Android Log; prefixing "" turns a null message into the text "null".
 */
package com.telnedex.library.log;

import android.util.Log;

/**
 * 日志输出
 */
public class TLog {

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static void e(String tag, Throwable tr) {
		Log.e(tag, "" + tr.getMessage(), tr);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}
}
