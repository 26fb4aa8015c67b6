package com.ixsarex.kanfangshenqi.share;

import android.app.Activity;

/**
 * Shares the app to WeChat through a plain ACTION_SEND (see ShareHelper).
 */
public class WechatShare {
    private final Activity activity;

    WechatShare(Activity activity) {
        this.activity = activity;
    }

    public static WechatShare getInstance(Activity activity) {
        return new WechatShare(activity);
    }

    public void shareToFriend() {
        ShareHelper.send(activity, "com.tencent.mm");
    }

    /**
     * WeChat itself offers the choice between a chat and Moments.
     */
    public void shareToTimeline() {
        ShareHelper.send(activity, "com.tencent.mm");
    }
}
