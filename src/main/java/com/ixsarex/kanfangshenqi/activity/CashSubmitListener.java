/*
 * Handles the reply to a cash withdrawal submitted from AccountActivity. On error or failure it
 * hides loading and re-enables the right-hand title text so the submit can be tried again. On
 * success it asks the cash red packet screen to refresh through its static callback and closes
 * PickCashActivity if one is open. It then closes this activity and shows a success toast.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class CashSubmitListener implements HttpRequest.RequestListener {
    final AccountActivity activity;

    CashSubmitListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
        activity.rightText.setEnabled(true);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.hideLoading();
        activity.rightText.setEnabled(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        if (CashRedPacketActivity.pickListener != null) {
            CashRedPacketActivity.pickListener.refresh();
        }
        activity.hideLoading();
        if (PickCashActivity.instance != null) {
            PickCashActivity.instance.finish();
        }
        activity.finish();
        ToastUtils.showToast(activity.activity, activity.getString(R.string.hint_submit_cash_success));
    }
}
