/*
 * When the login dialog is cancelled, cancels the pending Volley request if one was given, and
 * re-enables the login button so the user can try again.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.DialogInterface;

import com.android.volley.Request;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;
    private final Request request;

    LoginCancelListener(LoginActivity activity, Request request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (request != null) {
            request.cancel();
        }
        activity.loginButton.setEnabled(true);
    }
}
