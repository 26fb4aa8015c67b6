/*
 * Handles the push service's result for setting tags. Code 0 is success. Code 6002 schedules
 * message 1002, carrying the same tags, on MainActivity's handler after 60 seconds, but only while
 * the network is connected. Any other code is reported as a failure with that code.
 */
package com.ixsarex.kanfangshenqi.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import java.util.Set;

class MainTagsCallback implements TagAliasCallback {
    final MainActivity activity;

    MainTagsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // Every branch below assigns it, so the toast always has text.
        String logs;
        switch (code) {
            case 0:
                logs = "Set tag and alias success";
                break;
            // Same 60-second retry as for the alias, here with message 1002 carrying the tags.
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                if (CommonUtils.isNetworkConnected()) {
                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1002, tags), 1000 * 60);
                }
                break;
            // Unknown codes are not retried, only reported.
            default:
                logs = "Failed with errorCode = " + code;
        }
        // Every result, success included, is shown as a toast.
        ToastUtils.showToast(logs);
    }
}
