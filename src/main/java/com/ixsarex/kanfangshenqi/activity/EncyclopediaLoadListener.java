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
    public void onError(String fixedHeaders, String errorMsg) {
        activity.setContentVisible(true);
    }

    @Override
    public void onFailure(String status, String msg) {
        activity.setContentVisible(true);
    }

    @Override
    public void onSuccess(String status, String successMsg) {
        activity.setLeftVisible(true);
        activity.encyclopedia = new Gson().fromJson(successMsg, Encyclopedia.class);
        activity.initTabs();
        EncyclopediaPagerAdapter adapter = new EncyclopediaPagerAdapter(activity, activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(adapter);
        activity.viewPager.setOnPageChangeListener(new EncyclopediaPageChangeListener(this));
    }
}
