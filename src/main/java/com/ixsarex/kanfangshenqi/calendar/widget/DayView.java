/*
 * Adds a custom current state to a TextView's drawable state, so state-list drawables can style
 * the current day differently.
 */
package com.ixsarex.kanfangshenqi.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;

public class DayView extends TextView {

    private static final int[] CURRENT_STATE_SET = {R.attr.state_current};

    //当前日期为今天,根据这个状态绘制出圈效果
    private boolean current;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room for the single added
        // state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        //判断当前的状态是否为今天
        //根据当前状态获取对应的图形
        if (current) {
            mergeDrawableStates(drawableState, CURRENT_STATE_SET);
        }
        return drawableState;
    }

    /**
     * 为日期设置显示样式
     */
    public void setCurrent(boolean current) {
        // Only a real change triggers refreshDrawableState, which calls onCreateDrawableState
        // again to rebuild the state.
        if (this.current != current) {
            this.current = current;
            refreshDrawableState();
        }
    }
}
