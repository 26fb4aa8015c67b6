/*
 * Handles a tap on one share channel. It first dismisses the adapter's popup if there is one. It
 * then compares the stored label with each channel string resource and calls the matching share
 * helper.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.share.ShareHelper;
import com.ixsarex.kanfangshenqi.share.WechatShare;
import com.ixsarex.kanfangshenqi.share.WeiboShare;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * 关闭弹窗后按所选渠道分享
 */
class ShareClickListener implements View.OnClickListener {

    final ShareAdapter adapter;

    private final String shareName;

    /**
     * shareName is the label shown in the row, so it must equal one of the channel strings
     * exactly. Otherwise the tap only closes the popup.
     */
    ShareClickListener(ShareAdapter adapter, String shareName) {
        this.adapter = adapter;
        this.shareName = shareName;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the popup closes even when a share call below throws.
        if (adapter.popupWindow != null) {
            adapter.popupWindow.dismiss();
        }

        if (adapter.activity.getString(R.string.txt_wx_friend).equals(shareName)) {

            // Any exception from a share helper is caught and shown as a toast asking the user to
            // check the client app, so a failed share does not escape onClick.
            try {
                WechatShare.getInstance(adapter.activity).shareToFriend();
            } catch (Exception e) {
                ToastUtils.showToast(adapter.activity, "分享失败，请检查您的微信客户端！");
            }

        } else if (adapter.activity.getString(R.string.txt_circle_friend).equals(shareName)) {

            try {
                WechatShare.getInstance(adapter.activity).shareToTimeline();
            } catch (Exception e) {
                ToastUtils.showToast(adapter.activity, "分享失败，请检查您的微信客户端！");
            }

        } else if (adapter.activity.getString(R.string.txt_sms).equals(shareName)) {

            // The SMS path has no try block, so an exception here propagates out of onClick.
            CommonUtils.shareBySms(adapter.activity);

        } else if (adapter.activity.getString(R.string.txt_qq_friend).equals(shareName)) {

            try {
                ShareHelper.getInstance(adapter.activity).shareToQQ();
            } catch (Exception e) {
                ToastUtils.showToast(adapter.activity, "分享失败，请检查您的QQ客户端！");
            }

        } else if (adapter.activity.getString(R.string.txt_qq_space).equals(shareName)) {

            try {
                ShareHelper.getInstance(adapter.activity).shareToQzone();
            } catch (Exception e) {
                ToastUtils.showToast(adapter.activity, "分享失败，请检查您的QQ客户端！");
            }

        } else if (adapter.activity.getString(R.string.txt_xin_lang).equals(shareName)) {

            try {
                WeiboShare.getInstance(adapter.activity).share();
            } catch (Exception e) {
                ToastUtils.showToast(adapter.activity, "分享失败，请检查您的新浪客户端！");
            }
        }
    }
}
