/*
 * Builds the encyclopedia screen from the server reply. On success it shows the left title item,
 * parses the reply into an Encyclopedia and builds the tabs. It then attaches a pager adapter and
 * a page listener that moves the tab indicator. On error or failure it makes the content visible
 * anyway.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.Encyclopedia;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

class EncyclopediaLoadListener implements HttpRequest.RequestListener {
    final EncyclopediaActivity activity;

    EncyclopediaLoadListener(EncyclopediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.setContentVisible(true);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.setContentVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.setLeftVisible(true);
        activity.encyclopedia = new Gson().fromJson(response, Encyclopedia.class);
        activity.initTabs();
        EncyclopediaPagerAdapter adapter = new EncyclopediaPagerAdapter(activity, activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(adapter);
        // The page listener is given this object and reaches the activity through its activity
        // field.
        activity.viewPager.setOnPageChangeListener(new EncyclopediaPageChangeListener(this));
    }
}
