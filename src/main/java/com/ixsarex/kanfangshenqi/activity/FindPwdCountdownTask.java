/*
 * Timer task that posts message 1 to the activity's handler on each run, so each countdown step
 * runs on that handler's thread.
 */
package com.ixsarex.kanfangshenqi.activity;

import java.util.TimerTask;

class FindPwdCountdownTask extends TimerTask {
    final FindPwdActivity activity;

    FindPwdCountdownTask(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
