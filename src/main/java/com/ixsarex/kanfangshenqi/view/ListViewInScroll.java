/*
 * A ListView that, while auto is true, measures to the height of all its rows so it can sit inside
 * a scrolling parent; setAuto(false) restores normal ListView measuring.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewInScroll extends ListView {
    //是否能自适应,默认是可以的
    private boolean auto = true;

    public ListViewInScroll(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScroll(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag is read on each measure pass, and setAuto does not request a layout, so a
        // change shows only after the next layout pass.
        if (auto) {
            // 让父控件按照缩小4倍进行测量.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            // 将新的测量规则传递给父控件
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置是否自适应
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
