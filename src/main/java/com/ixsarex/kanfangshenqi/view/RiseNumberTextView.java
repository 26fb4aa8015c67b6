/*
 * A TextView that animates a number from startValue to targetValue over duration milliseconds
 * using a NineOldAndroids ValueAnimator. withNumber sets the target and switches to whole-number
 * mode; otherwise start() runs a float animation. Each frame's value goes to an IntUpdateListener
 * or FloatUpdateListener, which is given this view. animationState keeps start() from launching a
 * second run while it is 1.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {
    DecimalFormat formatter;
    
    int animationState = 0;// 1 表示动画正在运行
    private float startValue = 0;
    private long duration = 1500;
    private float targetValue;
    
    private int mode = 2;//1 表示 int类型的动画，2表示 float的动画
    
    OnRiseEndListener endListener = null;
    
    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    private void startFloatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue,targetValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new FloatUpdateListener(this));
        animator.start();
    }
    
    private void startIntAnimation() {
        // Both ends are cast to int, so fractions are dropped; for example, 2.9f becomes 2.
        ValueAnimator animator = ValueAnimator.ofInt((int)startValue,(int)targetValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new IntUpdateListener(this));
        animator.start();
    }
    
    public RiseNumberTextView withNumber(int number) {
        this.targetValue = number;
        mode = 1;
        return this;
    }
    
    public boolean isRunning() {
        return (animationState == 1);
    }
    
    public void start() {
        // A call made while animationState is 1 is ignored rather than restarting the animation.
        if(!isRunning()) {
            animationState = 1;
            if(mode == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }
    
    /**
     * Entry i is the largest number with i + 1 digits, from 9 up to nine digits; the last entry
     * caps the ten-digit range at Integer.MAX_VALUE.
     */
    static final int[] digitLimits = {
          9,
          99,
          999,
          9999,
          99999,
          999999,
          9999999,
          99999999,
          999999999,
          Integer.MAX_VALUE
        };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // formatter exists only for views inflated from XML and stays null for views built in
        // code; "##0.00" always prints two decimals, so 3.14159 becomes 3.14.
        formatter = new DecimalFormat("##0.00");
    }

    public void setOnEnd(OnRiseEndListener listener) {
        this.endListener = listener;
    }
    
}
