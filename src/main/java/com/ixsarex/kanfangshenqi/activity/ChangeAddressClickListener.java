/*
 * On click, runs the activity's input check, and only if it passes shows loading, sets
 * companyGeocodePending and starts geocoding the typed company address. A failed check does
 * nothing.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class ChangeAddressClickListener implements View.OnClickListener {
    final ChangeAddressWordActivity activity;

    ChangeAddressClickListener(ChangeAddressWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.showLoading();
            activity.companyGeocodePending = true;
            activity.geocodeAddress(activity.companyAddressEdit.getText().toString());
        }
    }
}
