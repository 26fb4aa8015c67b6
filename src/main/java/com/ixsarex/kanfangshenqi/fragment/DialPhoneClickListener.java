/*
 * Opens the phone dialer prefilled with the building's number, or shows the hint_no_phone_building
 * toast when the number is empty.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class DialPhoneClickListener implements View.OnClickListener {
    final MapFragment fragment;
    private final String phone;

    DialPhoneClickListener(MapFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (StringUtil.isNotEmpty(this.phone)) {
            // ACTION_DIAL only fills in the number and leaves the user to place the call, so no
            // call permission is needed.
            this.fragment.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone)));
        } else {
            ToastUtils.showToast(this.fragment.getString(R.string.hint_no_phone_building));
        }
    }
}
