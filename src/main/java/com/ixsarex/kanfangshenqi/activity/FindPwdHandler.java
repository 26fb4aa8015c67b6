/*
 * Handles the per-tick message of the password-recovery countdown by showing the remaining seconds
 * on the code button.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixsarex.kanfangshenqi.R;

class FindPwdHandler extends Handler {
    final FindPwdActivity activity;

    FindPwdHandler(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // At zero the timer is cancelled and the button is restored. countdown is set to
                // 61 so that the decrement below leaves 60 for the next round. Otherwise the
                // current value is shown and then lowered by one.
                if (activity.countdown == 0) {
                    activity.countdown = 61;
                    activity.timer.cancel();
                    activity.codeButton.setText(activity.getResources().getString(R.string.get_verification_code));
                    activity.codeButton.setEnabled(true);
                } else {
                    activity.codeButton.setText(String.valueOf(activity.countdown));
                }
                activity.countdown--;
                break;

            default:
                Log.e("event", "event=" + msg.arg1);

                break;
        }
    }
}
