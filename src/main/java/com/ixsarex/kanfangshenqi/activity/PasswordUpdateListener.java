/*
 * Runs the second step of a password change, after the verification request succeeds, and reaches
 * the activity through the verify listener. On success it stores the new password in UserSettings,
 * shows a toast and closes the activity. On error or failure it only hides the loading view.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

class PasswordUpdateListener implements HttpRequest.RequestListener {
    private final String password;
    final PasswordVerifyListener verifyListener;

    PasswordUpdateListener(PasswordVerifyListener verifyListener, String password) {
        this.verifyListener = verifyListener;
        this.password = password;
    }

    @Override
    public void onError(String tag, String response) {
        verifyListener.activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String result) {
        verifyListener.activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The plain password passed in is what gets stored, while the request that was sent
        // carried the MD5 form.
        UserSettings.getInstance(verifyListener.activity.activity).setUserPassword(password);
        ToastUtils.showToast(verifyListener.activity.activity, "密码修改成功！");
        verifyListener.activity.finish();
    }
}
