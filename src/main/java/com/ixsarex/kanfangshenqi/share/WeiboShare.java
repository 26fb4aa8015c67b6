package com.ixsarex.kanfangshenqi.share;

import android.app.Activity;

/**
 * Shares the app to Sina Weibo through a plain ACTION_SEND (see ShareHelper).
 */
public class WeiboShare {
    private final Activity activity;

    WeiboShare(Activity activity) {
        this.activity = activity;
    }

    public static WeiboShare getInstance(Activity activity) {
        return new WeiboShare(activity);
    }

    public void share() {
        ShareHelper.send(activity, "com.sina.weibo");
    }
}
