/*
 * Result callback for setting the JPush alias. Code 0 does nothing, and every other code except
 * 6002 only builds a log string.
 */
package com.ixsarex.kanfangshenqi.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.Set;

class MainAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs = null;
        switch (code) {
            case 0:
                break;
            case 6002:
                if (CommonUtils.isNetworkConnected()) {
                    // Code 6002 with a connected network re-posts message 1001 carrying the alias,
                    // which MainAliasHandler retries after 1000 * 60 ms, one minute.
                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 1000 * 60);
                }
                break;

            default:
                logs = "Failed with errorCode = " + code;
        }
    }
}
