package com.ixsarex.kanfangshenqi;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixsarex.kanfangshenqi.activity.LoginActivity;

class ReloginClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReloginClickListener(BaseActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Starts an activity through the base context with cleanall set to true, then dismisses
        // the dialog.
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, LoginActivity.class);
        localIntent.addFlags(268435456);
        localIntent.putExtra("cleanall", true);
        this.activity.getBaseContext().startActivity(localIntent);
        paramDialogInterface.dismiss();
    }
}
