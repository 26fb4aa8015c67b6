package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixsarex.kanfangshenqi.R;

/**
 * Tab indicator: a bar one tab wide (less the padding on each side) drawn at offset xx, which the
 * pager's scroll callback moves (position * getW() + getW() * offset).
 * setInitX gets one tab's width.
 */
public class TransLateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int initX;
    private float padding;
    private float xx;

    public TransLateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.orange));
    }

    public void setInitX(int x) {
        initX = x;
        invalidate();
    }

    /**
     * Space left free on each side of the bar within its tab.
     */
    public void setPadding(float p) {
        padding = p;
        invalidate();
    }

    public float getW() {
        return initX;
    }

    public void setXx(float x) {
        xx = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(xx + padding, 0, xx + getW() - padding, getHeight(), paint);
    }
}
