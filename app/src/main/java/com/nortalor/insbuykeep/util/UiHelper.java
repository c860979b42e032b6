/*
 * Two helpers sharing no state with other classes: a click debounce with its own timestamp and a
 * check of permission request results.
 */
package com.nortalor.insbuykeep.util;

import android.content.pm.PackageManager;

/**
 * 界面辅助
 */
public class UiHelper {

    private static long lastClickTime;

    /**
     * 距上次点击不足 800 毫秒即为连击
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 800;
        // The time is updated on every call, fast or not, so taps 500 ms apart keep counting as
        // fast.
        lastClickTime = now;
        return fast;
    }

    /**
     * 全部权限都已授予
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array, as when a request is cancelled, counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
