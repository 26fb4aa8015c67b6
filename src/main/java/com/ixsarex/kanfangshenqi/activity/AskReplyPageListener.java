/*
 * Appends the next page of reply comments on AskDetailNewActivity. The parsed page stays local:
 * its comments go into activity.adapter.items, and activity.ask is not replaced. As a result, the
 * refresh mode is computed from the page count already held in activity.ask, not from this reply.
 * Errors only close the refresh indicator.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class AskReplyPageListener implements RequestListener {
    private final int pageIndex;
    final AskDetailNewActivity activity;

    AskReplyPageListener(AskDetailNewActivity activity, int pageIndex) {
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
        Ask nextPageAsk = new Gson().fromJson(response, Ask.class);
        CommonUtils.setRefreshMode(activity.listView, pageIndex, activity.ask.getReplayPageCount());
        // A missing or empty comment list adds nothing, but the adapter is still notified below.
        if (StringUtil.isNotEmpty(nextPageAsk.getReplayComments())) {
            activity.adapter.items.addAll(nextPageAsk.getReplayComments());
        }
        activity.adapter.notifyDataSetChanged();
    }
}
