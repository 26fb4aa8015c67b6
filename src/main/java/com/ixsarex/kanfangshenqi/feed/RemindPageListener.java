/*
 * Replaces the remind list after a pull-down refresh. On success it swaps in the server list,
 * updates the host activity's counts, and shows the empty view or a new adapter over that list.
 * Failure and error end the refresh and keep the current rows.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.adapter.RemindAdapter;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class RemindPageListener implements RequestListener {
    private final int page;
    final RemindFragment fragment;
    RemindPageListener(RemindFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String tag, String response) {
        SeeHouseCircle seeHouseCircle = new Gson().fromJson(response, SeeHouseCircle.class);
        // Assigned before the empty check; the following pull-up appends to whatever list this
        // leaves.
        fragment.reminds = seeHouseCircle.getRemindList();
        ((SeeHouseCircleActivity)fragment.getActivity()).updateCounts(seeHouseCircle.getChatCount(), seeHouseCircle.getFollowCount(), seeHouseCircle.getRemindCount());
        if ( ! StringUtil.isNotEmpty(fragment.reminds)) {
            fragment.showEmptyView();
            return;
        }
        // A fresh adapter drops rows appended by earlier pull-ups; unlike the first-page listener,
        // no setContentVisible call follows.
        fragment.adapter = new RemindAdapter(fragment.activity, fragment.reminds);
        fragment.listView.setAdapter(fragment.adapter);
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
