/*
 * Handles the reply to an address change. An error or failure only hides the loading view. On
 * success it shows a toast, stores both typed addresses and the four coordinates held on the
 * activity in its user preferences, and closes the screen.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.widget.Toast;

import com.ixsarex.kanfangshenqi.request.HttpRequest;

class ChangeAddressResultListener implements HttpRequest.RequestListener {
    final ChangeAddressWordActivity activity;

    ChangeAddressResultListener(ChangeAddressWordActivity activity) {
        this.activity = activity;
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
        Toast.makeText(activity, "地址修改成功", Toast.LENGTH_SHORT).show();
        activity.userPrefs.setUserCompanyAddr(activity.companyAddressEdit.getText().toString());
        activity.userPrefs.setUserHomeAddr(activity.homeAddressEdit.getText().toString());
        // The coordinates are read from the activity's fields as they stand when the reply
        // arrives, and each is saved in its string form.
        activity.userPrefs.setUserCompanyLongitude(activity.companyLongitude + "");
        activity.userPrefs.setUserCompanyLatitude(activity.companyLatitude + "");
        activity.userPrefs.setUserHomeLongitude(activity.homeLongitude + "");
        activity.userPrefs.setUserHomeLatitude(activity.homeLatitude + "");
        activity.finish();
    }
}
