/*
 * Appends a further page of followed buildings after a pull-up. On success it updates the host
 * activity's counts and, when the page holds entries, splices them in before the trailing null
 * placeholder and notifies the existing adapter. Failure or error only end the refresh.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class InterestNextPageListener implements RequestListener {
    final InterestFragment fragment;
    private final int page;

    InterestNextPageListener(InterestFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String tag, String response) {
        SeeHouseCircle seeHouseCircle = new Gson().fromJson(response, SeeHouseCircle.class);
        ((SeeHouseCircleActivity) fragment.getActivity()).updateCounts(seeHouseCircle.getChatCount(), seeHouseCircle.getFollowCount(), seeHouseCircle.getRemindCount());
        // Needs interests and adapter from an earlier successful load.
        if ((seeHouseCircle.getFollowList() != null) && (seeHouseCircle.getFollowList().size() > 0)) {
            // drop the trailing placeholder before appending
            fragment.interests.remove(fragment.interests.size() - 1);
            // Example: interests [a, b, null] with page [c] become [a, b] after the removal, [a,
            // b, c] after addAll and [a, b, c, null] again, so one placeholder stays at the end.
            fragment.interests.addAll(seeHouseCircle.getFollowList());
            fragment.interests.add(null);
            fragment.adapter.notifyDataSetChanged();
        }
        // Runs even for an empty page, using this listener's own page number.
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
