/*
 * Full-screen popup that dims the screen and places a white hint just under the QR code view of a
 * MyFragment. The hint's position comes from that view's on-screen coordinates, read once in the
 * constructor. A tap on the dimmed root closes the popup through onClick.
 */
package com.ixsarex.kanfangshenqi.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * First-visit guide of the My tab: the screen is dimmed and a hint is shown just below the QR
 * code icon of the fragment. A tap anywhere closes it.
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    public FilterPopupWindow(Activity activity, MyFragment fragment) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(activity);
        // An alpha of 0xaa on black gives roughly two-thirds opacity.
        root.setBackgroundColor(0xaa000000);
        root.setOnClickListener(this);

        TextView tip = new TextView(activity);
        tip.setText(R.string.filter_popup_qr_tip);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View qrView = fragment.getQrCodeView();
        int[] pos = new int[2];
        qrView.getLocationOnScreen(pos);
        int margin = CommonUtils.dpToPx(activity, 10);
        // At density 3 the margin is 30 px, so a QR view at y 200 that is 90 px tall puts the
        // hint's top at 320.
        params.topMargin = pos[1] + qrView.getHeight() + margin;
        // The hint starts 120 dp left of the icon but never nearer than the margin to the left
        // edge. At density 3 with x 300 this gives max(30, 300 - 360) = 30.
        params.leftMargin = Math.max(margin, pos[0] - CommonUtils.dpToPx(activity, 120));
        root.addView(tip, params);

        setContentView(root);
        // On older platforms, PopupWindow handles outside touches only when a background is set.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
