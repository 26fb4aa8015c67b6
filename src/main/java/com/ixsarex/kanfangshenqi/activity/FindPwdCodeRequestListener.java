/*
 * Reacts to the verification-code request of the password-recovery screen. On success it starts
 * the activity's countdown and shows a toast telling the user the SMS code was sent. On error or
 * failure it restores the button's original label and re-enables it, so the user can ask for a
 * code again.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class FindPwdCodeRequestListener implements RequestListener {
    final FindPwdActivity activity;

    FindPwdCodeRequestListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.codeButton.setText(activity.getResources().getString(R.string.get_verification_code));
        activity.codeButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.startCountdown();
        activity.codeButton.setFocusable(true);
        ToastUtils.showToast("获取成功, 请查收您的短信");
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.codeButton.setText(activity.getResources().getString(R.string.get_verification_code));
        activity.codeButton.setEnabled(true);
    }
}
