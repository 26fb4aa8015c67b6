package com.ixsarex.kanfangshenqi.share;

import android.app.Activity;
import android.content.Intent;

import com.ixsarex.kanfangshenqi.R;

/**
 * Shares the app to QQ. The share SDKs are not available, so the share text goes to the client
 * app as a plain ACTION_SEND; a missing client throws ActivityNotFoundException to the caller.
 */
public class ShareHelper {
    private final Activity activity;

    ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper getInstance(Activity activity) {
        return new ShareHelper(activity);
    }

    public void shareToQQ() {
        send(activity, "com.tencent.mobileqq");
    }

    public void shareToQzone() {
        send(activity, "com.qzone");
    }

    static void send(Activity activity, String clientPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.txt_share_desc) + "\n"
                + activity.getString(R.string.txt_share_url));
        intent.setPackage(clientPackage);
        activity.startActivity(intent);
    }
}
