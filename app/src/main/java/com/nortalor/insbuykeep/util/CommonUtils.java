/*
 * Shows a PopupWindow below an anchor view; on Android 7.0 and later it first sets the popup's
 * height to the screen space left under the anchor.
 */
package com.nortalor.insbuykeep.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class CommonUtils {
    /**
     *
     * popupWindow在7.0及以上适配
     */
    public static void showAsDropDown(PopupWindow window , View anchor, int xOff, int yOff){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) { // 在7.0上弹出指定位置
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: with a display height of 1920 pixels and an anchor whose visible rect ends
            // at 400, the popup height becomes 1520.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            window.setHeight(height);
            window.showAsDropDown(anchor, xOff, yOff);
        } else {
            window.showAsDropDown(anchor, xOff, yOff);
        }
    }
}
