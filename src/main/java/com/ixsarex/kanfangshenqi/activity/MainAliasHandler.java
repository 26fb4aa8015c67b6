/*
 * Runs the JPush alias and tag registrations that MainActivity schedules as messages. Code 1001
 * sets the alias from msg.obj with aliasCallback, and 1002 sets the tags from msg.obj with
 * tagCallback. Other codes are ignored.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class MainAliasHandler extends Handler {
    final MainActivity activity;

    MainAliasHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
                break;
            case 1002:
                // The obj of a 1002 message must be a Set of String, because this cast is
                // unchecked.
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagCallback);
                break;
            default:
        }

    }
}
