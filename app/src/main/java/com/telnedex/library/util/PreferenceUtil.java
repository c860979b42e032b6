/*
 * Wraps one private SharedPreferences file named by the caller with typed getters and setters.
 * getInstance builds a new wrapper on every call, but wrappers over the same name read and write
 * the same stored values. A getter returns the default when the key is absent. Each setter and
 * removeKey writes with apply, so later reads see the value at once while the disk write finishes
 * in the background.
 */
package com.telnedex.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，一个文件名一个实例
 */
public class PreferenceUtil {

	private SharedPreferences sp;

	private PreferenceUtil(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static PreferenceUtil getInstance(Context context, String fileName) {
		return new PreferenceUtil(context, fileName);
	}

	public String getPrefString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setPrefString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public boolean getPrefBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void setPrefBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public int getPrefInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void setPrefInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void setSettingLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public boolean hasKey(String key) {
		return sp.contains(key);
	}

	public void removeKey(String key) {
		sp.edit().remove(key).apply();
	}
}
