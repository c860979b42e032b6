package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多：列表滚到底时回调 onLoad，加载中在列表底部显示提示
 */
public class CSwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private ListView listView;
    private TextView footer;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public CSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listView == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listView == null) {
            return;
        }
        if (loading) {
            footer.setText("正在加载...");
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footer);
            }
        } else {
            listView.removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atBottom && !loading && !isRefreshing() && onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }
}
