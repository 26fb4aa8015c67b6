package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Appends a further page to chatList. The fragment's chatList and adapter must already exist from
 * an earlier load.
 */
class CircleMoreListener implements RequestListener {

    final CircleFragment owner;

    private final int page;

    CircleMoreListener(CircleFragment circlefragment, int i) {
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
        // The mode is updated before the empty check, so a page with no items still updates the
        // mode.
        CommonUtils.setRefreshMode(owner.listView, page, circle.getPageCount());
        // A null or empty page leaves the list and adapter untouched. The counts below are still
        // updated.
        if(circle.getChatList() != null && circle.getChatList().size() > 0)
        {
            owner.chatList.addAll(circle.getChatList());
            owner.adapter.notifyDataSetChanged();
        }
        ((SeeHouseCircleActivity)owner.getActivity()).updateCounts(circle.getChatCount(), circle.getFollowCount(), circle.getRemindCount());
    }

}
