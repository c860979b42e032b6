/*
 * Wraps the platform NumberPicker as a wheel whose items come from a text adapter. setViewAdapter
 * copies each item's text into the picker's displayed values over indexes 0 to count-1. The
 * adapter's minimum then maps those indexes to values, both for the getters and for the
 * changed-value callbacks. Registered listeners are driven by the picker's own value and scroll
 * listeners, which the constructor installs.
 */
package com.fentero.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentero.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：项来自适配器；当前值 = 适配器最小值 + 当前项
 */
public class WheelView extends NumberPicker {

    private AbstractWheelTextAdapter adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldItem, newItem) -> {
            // Iterates over a copy, so a listener can remove itself inside onChanged without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, valueOf(oldItem), valueOf(newItem));
            }
        });
        setOnScrollListener((view, state) -> {
            for (OnWheelScrollListener l : scrollingListeners) {
                // Only the idle and touch-scroll states notify listeners; the start of a fling
                // calls neither method.
                if (state == OnScrollListener.SCROLL_STATE_IDLE) {
                    l.onScrollingFinished(this);
                } else if (state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    l.onScrollingStarted(this);
                }
            }
        });
    }

    private int valueOf(int item) {
        // Index to value: with an adapter minimum of 2000, item 5 is value 2005.
        return adapter == null ? item : adapter.getMinValue() + item;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // An empty adapter still gets one blank entry, so the range is 0 to 0.
        int count = Math.max(1, adapter.getItemsCount());
        String[] texts = new String[count];
        TextView item = null;
        for (int i = 0; i < count; i++) {
            // The TextView from the previous index is passed back as the cached view, so its text
            // must be read before the next call overwrites it.
            item = adapter.getItemsCount() == 0 ? null : (TextView) adapter.getItem(i, item, this);
            texts[i] = item == null ? "" : item.getText().toString();
        }
        // The old index is kept when it still fits: index 30 under a 28-item adapter becomes 27.
        int current = Math.min(getValue(), count - 1);
        // Old labels are dropped before the range changes, so the picker never pairs a new range
        // with an array of the old length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
        setValue(current);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    /** 可见行数：系统滚轮固定显示三行 */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public int getCurrentValue() {
        return valueOf(getValue());
    }

    /** 超出范围的值取最近的一端 */
    public void setCurrentValue(int value) {
        int item = adapter == null ? value : value - adapter.getMinValue();
        // Clamped to the picker's index range: with minimum 2000 and 21 items, 2030 becomes item
        // 20, which is value 2020.
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), item)));
    }
}
