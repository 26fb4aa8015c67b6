/*
 * Appends another page of reminds after a pull-up. On success, non-empty results are added to the
 * fragment's reminds and the existing adapter is notified, then the host activity's counts are
 * updated and the page and page count go to CommonUtils.disableRefreshWhenFull. Failure and error
 * just end the refresh.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class RemindNextPageListener implements RequestListener {
    final RemindFragment fragment;
    private final int page;
    RemindNextPageListener(RemindFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String tag, String response) {
        SeeHouseCircle seeHouseCircle = new Gson().fromJson(response, SeeHouseCircle.class);
        if (StringUtil.isNotEmpty(seeHouseCircle.getRemindList())) {
            // No placeholder to remove here; requires reminds and adapter from a successful
            // earlier load.
            fragment.reminds.addAll(seeHouseCircle.getRemindList());
            fragment.adapter.notifyDataSetChanged();
        }
        ((SeeHouseCircleActivity) fragment.getActivity())
                .updateCounts(seeHouseCircle.getChatCount(),
                        seeHouseCircle.getFollowCount(),
                        seeHouseCircle.getRemindCount());
        // Called whether or not the page had entries.
        CommonUtils.disableRefreshWhenFull(fragment.listView, page, seeHouseCircle.getPageCount());
    }

    @Override
    public void onFailure(String tag, String response) {
        fragment.listView.onRefreshComplete(false);
    }

    @Override
    public void onError(String tag, String response) {
        fragment.listView.onRefreshComplete(false);
    }
}
