/*
 * Reloads a question's detail on AskDetailNewActivity. Success hides the loading overlay, replaces
 * activity.ask, rebuilds the title and adapter, resets the refresh mode from activity.status and
 * the reply page count, and posts the question event. Unlike the initial load, it never changes
 * content or error visibility. Error and failure only hide the overlay.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AskDetailRefreshListener implements RequestListener {
    final AskDetailNewActivity activity;

    AskDetailRefreshListener(AskDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.hideLoading();
        activity.ask = new Gson().fromJson(response, Ask.class);
        activity.initTitleAndAdapter();
        CommonUtils.setRefreshMode(activity.listView, activity.status, activity.ask.getReplayPageCount());
        activity.postAskEvent();
    }
}
