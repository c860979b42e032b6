/*
 * Sets equal-width tabs with fixed left and right margins on a support-library TabLayout. It reads
 * the private mTabStrip field by reflection to get the LinearLayout holding the tab views. Then it
 * converts the dip margins to pixels with the system display metrics and gives each tab zero
 * padding, weight 1 and those margins.
 */
package com.nortalor.insbuykeep.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtil {

    /**
     * 通过反射设置TabLayout中各个tab的左右间距（单位dip）
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Field tabStrip = null;
        Class<?> tabLayout = tabs.getClass();
        try {
            // The field is looked up only on the runtime class of tabs itself, not on its
            // superclasses.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The int cast truncates: 10 dip at density 3.0 gives 30 px, and at 1.5 gives 15 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among the tabs after the
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
