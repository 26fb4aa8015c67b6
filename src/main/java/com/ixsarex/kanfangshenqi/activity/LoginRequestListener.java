/*
 * Handles the result of the login request. On success it parses the JSON with Gson, saves it
 * through the activity, posts it on the default EventBus, refreshes an open SeeHouseCircleActivity
 * and closes the login screen. On error or failure it hides loading and re-enables the login
 * button.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

class LoginRequestListener implements RequestListener {
    final LoginActivity activity;

    LoginRequestListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
        activity.loginButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        Gson gson = new Gson();
        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
        activity.saveLoginResponse(loginResponse);

        EventBus.getDefault().post(loginResponse);

        // The static instance may be null, and initViews is called only when it is set.
        if (SeeHouseCircleActivity.instance != null) {
            SeeHouseCircleActivity.instance.initViews();
        }
        activity.finish();
    }

    @Override
    public void onFailure(String tag, String exception) {
        activity.hideLoading();
        activity.loginButton.setEnabled(true);
    }
}
