package com.ixsarex.kanfangshenqi.view;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * OK on the not-logged-in alert: closes it and opens the login screen.
 */
class SureClickListener implements View.OnClickListener {
    final AlertWidget owner;

    SureClickListener(AlertWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        CommonUtils.startActivity(owner.context, LoginActivity.class);
    }
}
