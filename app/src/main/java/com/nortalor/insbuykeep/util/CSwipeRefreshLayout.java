/*
 * Adds no behaviour of its own: both constructors pass straight to RefreshLayout, so this name can
 * be used in layouts wherever that behaviour is wanted.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.util.AttributeSet;

import com.nortalor.insbuykeep.view.RefreshLayout;

/**
 * 下拉刷新、上拉加载更多：列表滚到底时回调 onLoad，加载中在列表底部显示提示（同 RefreshLayout）
 */
public class CSwipeRefreshLayout extends RefreshLayout {

    public CSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
