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
    public void onError(String fixedHeaders, String errorMsg) {
        activity.hideLoading();
        activity.rightText.setEnabled(true);
    }

    @Override
    public void onFailure(String status, String msg) {
        activity.hideLoading();
        activity.rightText.setEnabled(true);
    }

    @Override
    public void onSuccess(String status, String successMsg) {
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
