/*
 * Rebuilds the followed-building list after a pull-down refresh. On success it parses the JSON,
 * updates the host activity's counts, and shows the empty view when no entries return, otherwise a
 * new adapter over the server list plus one trailing null. Failure and error only end the refresh,
 * leaving the current rows in place.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.adapter.InterestAdapter;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class InterestPageListener implements RequestListener {
    private final int page;
    final InterestFragment fragment;

    InterestPageListener(InterestFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String tag, String response) {

        SeeHouseCircle seeHouseCircle = new Gson().fromJson(response, SeeHouseCircle.class);
        ((SeeHouseCircleActivity) fragment.getActivity()).updateCounts(seeHouseCircle.getChatCount(), seeHouseCircle.getFollowCount(), seeHouseCircle.getRemindCount());
        // Unlike InterestFirstPageListener, no setContentVisible call follows on success.
        fragment.interests = seeHouseCircle.getFollowList();
        if (! StringUtil.isNotEmpty(fragment.interests)) {
            fragment.showEmptyView();
            return;
        }
        // trailing placeholder entry
        fragment.interests.add(null);
        // A new adapter replaces the old one, so rows appended by earlier pull-ups are dropped.
        fragment.adapter = new InterestAdapter(fragment.activity, fragment.interests);
        fragment.listView.setAdapter(fragment.adapter);
        // Uses the page handed to onPullDownToRefresh, not the fragment's status.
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
