/*
 * Builds a title bar entirely in code: a tappable row of icon and text pinned to the left, and a
 * title centred in the bar. The button's icon and text are stored by setButton and only drawn when
 * updateButton runs, so the two must be called in that order. A tap on the row is passed to the
 * ActivityCallbacks listener's onReload, and does nothing while no listener is set.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Title bar built in code: a button (icon and text) on the left, the title in the centre. A tap
 * on the button asks the listener to reload, which for a screen that was opened from elsewhere
 * means closing it.
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    private final LinearLayout buttonLayout;
    private final ImageView buttonIcon;
    private final TextView buttonText;
    private final TextView titleText;
    private ActivityCallbacks listener;
    private int iconRes;
    private String text;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single 10 dp value, converted to pixels, serves as the row's left and right padding
        // and, halved, as the gap between icon and text.
        int padding = CommonUtils.dpToPx(context, 10);
        buttonLayout = new LinearLayout(context);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setPadding(padding, 0, padding, 0);
        buttonIcon = new ImageView(context);
        buttonLayout.addView(buttonIcon);
        buttonText = new TextView(context);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        buttonText.setTextColor(Color.parseColor("#333333"));
        buttonText.setPadding(padding / 2, 0, 0, 0);
        buttonLayout.addView(buttonText);
        buttonLayout.setOnClickListener(this);
        // Matching the parent's height makes the button's tap area span the bar's full height, not
        // just the icon and text.
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        buttonParams.addRule(ALIGN_PARENT_LEFT);
        addView(buttonLayout, buttonParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not in the space beside the button, so the title's position
        // does not depend on how wide the button is.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    public void setListener(ActivityCallbacks listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Stores the button's icon and text; updateButton shows them.
     */
    public void setButton(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public void updateButton() {
        // Until setButton has run, iconRes is 0 and text is null.
        buttonIcon.setImageResource(iconRes);
        buttonText.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onReload();
        }
    }
}
