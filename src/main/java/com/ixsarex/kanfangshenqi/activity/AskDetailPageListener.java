/*
 * Loads a further page of replies for a question on AskDetailNewActivity. Unlike
 * AskReplyPageListener, which appends, success replaces activity.ask with the parsed reply and
 * rebuilds the title and adapter from it. It then sets the refresh mode from the requested
 * pageIndex and the new reply page count. Errors only close the list's refresh indicator.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AskDetailPageListener implements RequestListener {
    private final int pageIndex;
    final AskDetailNewActivity activity;

    AskDetailPageListener(AskDetailNewActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.ask = new Gson().fromJson(response, Ask.class);
        activity.initTitleAndAdapter();
        CommonUtils.setRefreshMode(activity.listView, pageIndex, activity.ask.getReplayPageCount());
    }
}
