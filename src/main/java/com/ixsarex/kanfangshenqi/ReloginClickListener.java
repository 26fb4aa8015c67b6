/*
 * Dialog button handler for an expired session: it opens LoginActivity with the cleanall extra set
 * to true, then dismisses the dialog.
 */
package com.ixsarex.kanfangshenqi;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixsarex.kanfangshenqi.activity.LoginActivity;

class ReloginClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReloginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.activity, LoginActivity.class);
        // The intent starts from the base context, not the activity, and starting an activity from
        // outside an activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cleanall", true);
        this.activity.getBaseContext().startActivity(intent);
        dialog.dismiss();
    }
}
