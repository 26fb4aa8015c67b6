/*
 * Reloads circle chats for CircleFragment at the page it was built with. Success replaces
 * owner.chatList with the reply's list, updates the activity counts, installs a new AskAdapter and
 * sets the refresh mode. Error or failure ends the list refresh with false, rather than showing
 * the error view as CircleFirstPageListener does.
 */
package com.ixsarex.kanfangshenqi.feed;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.adapter.AskAdapter;
import com.ixsarex.kanfangshenqi.model.SeeHouseCircle;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class CirclePageListener implements RequestListener {
    final CircleFragment owner;

    private final int page;

    CirclePageListener(CircleFragment owner, int page)
    {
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
        owner.chatList = circle.getChatList();
        ((SeeHouseCircleActivity)owner.getActivity()).updateCounts(circle.getChatCount(), circle.getFollowCount(), circle.getRemindCount());
        owner.adapter = new AskAdapter(owner.activity, owner.chatList);
        owner.listView.setAdapter(owner.adapter);
        // The stored page is passed, not owner.status, so the mode follows the page that was
        // requested.
        CommonUtils.setRefreshMode(owner.listView, page, circle.getPageCount());
    }
}
