/*
 * Draws three faint dots centred in the view, plus one solid white dot whose position is a
 * fractional page index. onScrolled stores the pager's page and offset and redraws, so the white
 * dot slides between dots while dragging. setSelectPosition rounds to the nearest page once
 * scrolling goes idle, and reset moves the dot back to the first place.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots for the guide pager; the highlighted dot follows the pager's scrolling.
 */
public class GuideIndicator extends View {
    private static final int COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;
    private int position;
    private float offset;

    public GuideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The dot radius is 4 dp and the centre spacing is 16 dp, both scaled by the screen
        // density.
        radius = 4 * density;
        gap = 16 * density;
    }

    /**
     * Takes the pager's scroll state: once idle, the highlight settles on the nearest dot.
     */
    public void setSelectPosition(int scrollState) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // For example, position 1 with offset 0.6 rounds to 2.
            position = Math.round(position + offset);
            offset = 0;
            invalidate();
        }
    }

    public void onScrolled(int position, float offset, int offsetPixels) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    public void reset() {
        position = 0;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This centres the row: three dots span two gaps. On a 300 px wide view at density 2 (gap
        // 32), the first centre is (300 - 64) / 2 = 118.
        float startX = (getWidth() - gap * (COUNT - 1)) / 2;
        float y = getHeight() / 2f;
        paint.setColor(0x66ffffff);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(startX + gap * i, y, radius, paint);
        }
        paint.setColor(Color.WHITE);
        // A position plus offset of 0.5 puts the white dot halfway between the first and second
        // dots.
        canvas.drawCircle(startX + gap * (position + offset), y, radius, paint);
    }
}
