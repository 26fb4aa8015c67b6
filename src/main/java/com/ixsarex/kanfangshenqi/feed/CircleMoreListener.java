/*
 * Appends a further page of circle chats to CircleFragment's existing list. On success the refresh
 * mode is set from this listener's page and the reply's page count, a non-empty chat list is added
 * to owner.chatList, the current adapter is notified, and the activity counts are updated. On
 * error or failure the list refresh is ended with false.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class CircleMoreListener implements RequestListener {

    final CircleFragment owner;

    private final int page;

    CircleMoreListener(CircleFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onError(String tag, String response)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String response)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response)
    {
        SeeHouseCircle circle = new Gson().fromJson(response, SeeHouseCircle.class);
        CommonUtils.setRefreshMode(owner.listView, page, circle.getPageCount());
        // A null or empty chat list leaves the list and adapter untouched, but the counts below
        // are still updated.
        if(circle.getChatList() != null && circle.getChatList().size() > 0)
        {
            owner.chatList.addAll(circle.getChatList());
            owner.adapter.notifyDataSetChanged();
        }
        ((SeeHouseCircleActivity)owner.getActivity()).updateCounts(circle.getChatCount(), circle.getFollowCount(), circle.getRemindCount());
    }

}
