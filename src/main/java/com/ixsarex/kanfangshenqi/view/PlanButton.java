package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round "add to plan" button of the building detail; its background shows the planned state.
 */
public class PlanButton extends ImageButton {

    public PlanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setBackgroundCompat(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }
}
