/*
 * Undoes the popup's screen effects when it closes: sets the window back to full opacity, shows
 * the main activity's tabs again through the static MainActivity.instance, and lowers the map
 * controls.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixsarex.kanfangshenqi.activity.MainActivity;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MapFragment fragment;

    PopupDismissListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = this.fragment.getActivity().getWindow().getAttributes();
        // 1.0f is full opacity, lifting any dimming applied to the activity window while the popup
        // was showing.
        lp.alpha = 1.0f;
        this.fragment.getActivity().getWindow().setAttributes(lp);
        MainActivity.instance.setTabVisible(true);
        this.fragment.lowerMapControls();
    }
}
