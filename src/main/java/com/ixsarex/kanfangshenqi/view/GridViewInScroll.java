/*
 * A GridView that measures to the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInScroll extends GridView {

    public GridViewInScroll(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScroll(Context context) {
        super(context);
    }

    /**
     * Shifting MAX_VALUE right by two keeps the size within a MeasureSpec's size bits, so the mode
     * bits stay intact, and AT_MOST lets the grid grow as tall as its rows.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让父控件按照缩小4倍进行测量.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // 将新的测量规则传递给父控件
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
