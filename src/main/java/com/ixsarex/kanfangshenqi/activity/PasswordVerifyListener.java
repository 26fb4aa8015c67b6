/*
 * Runs the first step of a password change. When verification succeeds, it posts the new password,
 * MD5-hashed, with the activity's tag and the common headers, and hands that reply to
 * PasswordUpdateListener. If verification ends in an error or failure, it only hides the loading
 * view, so no update is sent.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

class PasswordVerifyListener implements HttpRequest.RequestListener {
    private final String password;
    final ChangePWDActivity activity;

    PasswordVerifyListener(ChangePWDActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        Map<String, String> params = new HashMap<>();
        params.put("password", CommonUtils.md5(password));
        HttpRequest.post(activity.activity, "https://app.service.example/serviceApp/app/v1/member/m",
                activity.getRequestTag(), params, CommonUtils.getRequestHeaders(),
                new PasswordUpdateListener(this, password));
    }
}
