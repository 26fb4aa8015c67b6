/*
 * Handles the reply to the unfollow request that InterestAdapter.cancelInterest sends. On success
 * it shows a toast, asks the hosting SeeHouseCircleActivity to lower its count, removes the entry
 * at the position captured at bind time and refreshes the list. Every outcome hides the loading
 * indicator.
 */
package com.ixsarex.kanfangshenqi.adapter;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class CancelInterestListener implements HttpRequest.RequestListener {
    final InterestAdapter adapter;
    private final int position;

    CancelInterestListener(InterestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(String url, String result) {
        ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.hint_cancel_interest_success));
        ((SeeHouseCircleActivity) adapter.context).decreaseInterestCount();
        // Removes by index, so the entry removed is whichever entry now sits at the stored
        // position.
        adapter.interests.remove(position);
        adapter.notifyDataSetChanged();
        adapter.hideLoading();
    }

    @Override
    public void onError(String url, String error) {
        adapter.hideLoading();
    }

    @Override
    public void onFailure(String url, String error) {
        adapter.hideLoading();
    }
}
