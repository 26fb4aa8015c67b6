/*
 * Vertical LinearLayout that resizes its first child, the header, between 0 and the height
 * measured in the first layout. onInterceptTouchEvent decides whether a vertical move belongs to
 * the header. Once a move is intercepted, onTouchEvent changes the header height by each move's
 * delta. On release or cancel, a 200 ms animator drives setHeaderHeight to 0 or to full height,
 * with this class as the update listener. lastY is shared by both touch methods.
 */
package com.ixsarex.kanfangshenqi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that a vertical drag collapses or expands; the
 * second child is the content. An upward drag is taken while the header is open; a downward drag
 * only when the listener gives the touch up (its list is at the top). On release the header
 * settles fully open or closed, whichever is nearer.
 */
public class StickyLayout extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

    private View header;
    /**
     * -1 means the header height is not known yet; until it is, header is null and every drag and
     * height change is skipped.
     */
    private int originalHeight = -1;
    /**
     * The current header height, which setHeaderHeight keeps within 0 to originalHeight.
     */
    private int headerHeight;
    private final int touchSlop;
    private float lastX, lastY;
    private OnGiveUpTouchEventListener giveUpListener;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Moves shorter than the platform touch slop are left to the children as taps or small
        // jitters.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener l) {
        giveUpListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header's full height is taken once, from the first layout.
        if (originalHeight < 0 && getChildCount() > 0) {
            header = getChildAt(0);
            originalHeight = header.getMeasuredHeight();
            headerHeight = originalHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // Only mostly vertical moves are considered; horizontal swipes stay with the
                // content.
                if (header != null && Math.abs(dy) > Math.abs(dx)) {
                    // dy is measured from the DOWN point. With a slop of 24 px, a finger that
                    // moves 30 px up while the header still has height is taken.
                    if (headerHeight > 0 && dy <= -touchSlop) {
                        intercept = true;
                    } else if (headerHeight < originalHeight && dy >= touchSlop && giveUpListener != null
                            && giveUpListener.shouldGiveUpTouchEvent(ev)) {
                        intercept = true;
                    }
                }
                // Resetting the last point here makes the first move in onTouchEvent start from
                // this spot, so the slop distance is not added to the header in one jump.
                if (intercept) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving down 10 px grows the header by 10 px; setHeaderHeight clamps the
                // sum.
                setHeaderHeight(headerHeight + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with a full height of 300, integer halving gives 150,
                // so a height of 150 closes and 151 opens.
                int target = headerHeight <= originalHeight / 2 ? 0 : originalHeight;
                ValueAnimator animator = ValueAnimator.ofInt(headerHeight, target);
                animator.setDuration(200);
                animator.addUpdateListener(this);
                animator.start();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setHeaderHeight((Integer) animation.getAnimatedValue());
    }

    private void setHeaderHeight(int height) {
        if (header == null) {
            return;
        }
        headerHeight = Math.max(0, Math.min(originalHeight, height));
        // Writing the height into the layout params and requesting layout makes LinearLayout move
        // the content up or down with the header.
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
    }
}
