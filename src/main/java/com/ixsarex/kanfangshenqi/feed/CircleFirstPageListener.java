/*
 * Handles the reply to CircleFragment's first-page circle request. The JSON becomes a
 * SeeHouseCircle. Its chat list replaces owner.chatList and gets a new AskAdapter, the host
 * activity's three counts are updated, and the content view is shown. Error and failure both show
 * the error view instead. CircleMoreListener later appends into the list set here.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.adapter.AskAdapter;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class CircleFirstPageListener implements RequestListener {
    final CircleFragment owner;

    CircleFirstPageListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String tag, String response)
    {
        owner.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String response)
    {
        owner.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response)
    {
        SeeHouseCircle circle = new Gson().fromJson(response, SeeHouseCircle.class);
        owner.chatList = circle.getChatList();
        ((SeeHouseCircleActivity)owner.getActivity()).updateCounts(circle.getChatCount(), circle.getFollowCount(), circle.getRemindCount());
        owner.adapter = new AskAdapter(owner.activity, owner.chatList);
        owner.listView.setAdapter(owner.adapter);
        // Uses the fragment's own status field as the page, while the other circle listeners pass
        // the page they were built with.
        CommonUtils.setRefreshMode(owner.listView, owner.status, circle.getPageCount());
        owner.setContentVisible(true);
    }
}
