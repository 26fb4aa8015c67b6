package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.adapter.AskAdapter;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Reloads one given page of the circle feed. Failures only end the load-more spinner. Success
 * replaces chatList and the adapter like the first page but does not call setContentVisible.
 */
class CirclePageListener implements RequestListener {
    final CircleFragment owner;

    private final int page;

    CirclePageListener(CircleFragment circlefragment, int i)
    {
        owner = circlefragment;
        page = i;
    }

    @Override
    public void onError(String s, String s1)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        SeeHouseCircle circle = new Gson().fromJson(s1, SeeHouseCircle.class);
        owner.chatList = circle.getChatList();
        ((SeeHouseCircleActivity)owner.getActivity()).updateCounts(circle.getChatCount(), circle.getFollowCount(), circle.getRemindCount());
        owner.adapter = new AskAdapter(owner.activity, owner.chatList);
        owner.listView.setAdapter(owner.adapter);
        CommonUtils.setRefreshMode(owner.listView, page, circle.getPageCount());
    }
}
