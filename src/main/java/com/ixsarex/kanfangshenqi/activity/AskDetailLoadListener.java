/*
 * Handles the initial load of a question's detail on AskDetailNewActivity. On success it hides the
 * loading overlay, stores the parsed Ask, rebuilds the title and adapter, and sets the refresh
 * mode from activity.status and the reply page count. It then reveals the content and posts the
 * question event. Error and failure show the error view instead.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AskDetailLoadListener implements RequestListener {
    final AskDetailNewActivity activity;

    AskDetailLoadListener(AskDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.hideLoading();
        // Assigned first, because setRefreshMode two lines below reads getReplayPageCount from
        // activity.ask.
        activity.ask = new Gson().fromJson(response, Ask.class);
        activity.initTitleAndAdapter();
        CommonUtils.setRefreshMode(activity.listView, activity.status, activity.ask.getReplayPageCount());
        activity.setContentVisible(true);
        activity.postAskEvent();
    }
}
