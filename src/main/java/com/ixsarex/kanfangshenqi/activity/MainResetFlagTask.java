/*
 * Timer task that clears the activity's exitPending flag when it runs.
 */
package com.ixsarex.kanfangshenqi.activity;

import java.util.TimerTask;

class MainResetFlagTask extends TimerTask {
    final MainActivity activity;

    MainResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
