/*
 * Volley listener for the login response of the password-recovery flow. When the status is "1", it
 * saves the login, posts the response on the default EventBus, finishes any open ChangePWDActivity
 * and opens SetPassWordActivity with the phone number and a logged-in flag in the activity's
 * bundle. For any other non-null response it shows the server message.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class FindPwdLoginResponseListener implements Listener {
    final FindPwdActivity activity;

    FindPwdLoginResponseListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    public void handleLoginResponse(LoginResponse response) {
        // Loading is hidden first, whatever the outcome. A null response does nothing more.
        activity.hideLoading();

        if (response != null && "1".equals(response.getStatus())) {
            activity.saveLoginResponse(response);

            EventBus.getDefault().post(response);

            if (response.getStatus().equals("1")) {
                activity.bundle.putString("phone", activity.phoneEdit.getText().toString());
                activity.bundle.putBoolean("islogin", true);
                if (null != ChangePWDActivity.instance) {
                    ChangePWDActivity.instance.finish();
                }
                CommonUtils.startActivityWithExtras(activity, SetPassWordActivity.class, false, activity.bundle);
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        } else if (response != null) {
            ToastUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands over an untyped object, and it is cast to LoginResponse, so any other type
        // throws ClassCastException.
        handleLoginResponse((LoginResponse) response);
    }
}
