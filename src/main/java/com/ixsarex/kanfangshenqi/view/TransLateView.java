package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixsarex.kanfangshenqi.R;

/**
 * Tab indicator: a bar one tab wide (less the padding on each side) drawn at offset barX, which the
 * pager's scroll callback moves (position * getTabWidth() + getTabWidth() * offset).
 * setTabWidth gets one tab's width.
 */
public class TransLateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tabWidth;
    private float padding;
    private float barX;

    public TransLateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.orange));
    }

    public void setTabWidth(int width) {
        tabWidth = width;
        invalidate();
    }

    /**
     * Space left free on each side of the bar within its tab.
     */
    public void setPadding(float p) {
        padding = p;
        invalidate();
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public void setBarX(float x) {
        barX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(barX + padding, 0, barX + getTabWidth() - padding, getHeight(), paint);
    }
}
