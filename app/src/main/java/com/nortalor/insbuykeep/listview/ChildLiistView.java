/*
 * A ListView that measures tall enough to show every row, for use inside another scrolling
 * container.
 */
package com.nortalor.insbuykeep.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @desc 嵌套使用时展开显示全部子项的listview
 */
public class ChildLiistView extends ListView {


    public ChildLiistView(Context context) {
        super(context);
    }

    public ChildLiistView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChildLiistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the size is shifted right by two to
        // fit; AT_MOST with this large bound lets the list take the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
