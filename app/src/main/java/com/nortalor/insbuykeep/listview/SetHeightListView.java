/*
 * Sets a ListView's height to the sum of its rows' heights plus the dividers between them.
 */
package com.nortalor.insbuykeep.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * @desc 设置,重算listview高度，防止listview定义长度失败
 */
public class SetHeightListView {

    public static void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter mAdapter) {
        // A null adapter leaves the height unchanged.
        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);

            // measure(0, 0) passes UNSPECIFIED on both axes, so each row reports its natural
            // height.
            listItem.measure(0, 0);// 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 100 px rows with a 2 px divider give 300 + 2 × 2 =
        // 304, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
