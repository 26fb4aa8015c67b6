/*
 * Handles the server reply to an Alipay account change started from ChangeAdministrationActivity.
 * An error or failure only hides the loading view, so the screen stays open and the user can try
 * again. On success it parses the JSON reply, shows a toast, stores the returned account id and
 * number in UserSettings, and then closes the activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.AccountForAliPayResponse;
import com.ixsarex.kanfangshenqi.util.UserSettings;

class AliPayAccountResultListener implements HttpRequest.RequestListener {
    final ChangeAdministrationActivity activity;

    AliPayAccountResultListener(ChangeAdministrationActivity activity) {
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
        AccountForAliPayResponse accountForAliPayResponse = new Gson().fromJson(response, AccountForAliPayResponse.class);
        Toast.makeText(activity, "支付宝账号修改成功", Toast.LENGTH_SHORT).show();
        // The numeric account id is stored in its string form, and the account number is saved as
        // the account name.
        UserSettings.getInstance(activity.activity).setUserAlipayAccountId(accountForAliPayResponse.getAccountId() + "");
        UserSettings.getInstance(activity.activity).setUserAlipayAccountName(accountForAliPayResponse.getAccountNum());
        activity.finish();
    }
}
