/*
 * Reveals a per-row button area on a horizontal swipe. A press remembers the row under the finger.
 * On release, a swipe longer than half the width of the row's last child scrolls the row left by
 * that width, or back to zero for a rightward swipe. The row moves only on release.
 */
package com.nortalor.insbuykeep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 左滑显示操作按钮的列表：每行是横向布局，最后一个子视图为右侧按钮区，左滑过半露出，右滑或 hiddenRight 收起
 */
public class SwipeListView extends ListView {

    private float downX;
    private View touched;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // touched is null when the press lands outside any row; rightWidth then gives 0,
                // so the release is handled normally.
                touched = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                int right = rightWidth(touched);
                // Example: a 200 px button area needs more than 100 px of travel, so a move of
                // -120 reveals it and +120 hides it.
                if (right > 0 && Math.abs(dx) > right / 2f) {
                    if (dx < 0) {
                        touched.scrollTo(right, 0);
                    } else {
                        hiddenRight(touched, true);
                    }
                    // The list gets a cancel instead of the up event, so the swipe is not taken as
                    // a click or long press on the row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private static int rightWidth(View row) {
        // Rows that are not groups, or that have fewer than two children, have no button area.
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1).getWidth();
    }

    /**
     * 收起该行的右侧按钮区
     */
    public void hiddenRight(View row, boolean smooth) {
        if (row != null) {
            row.scrollTo(0, 0);
        }
    }
}
