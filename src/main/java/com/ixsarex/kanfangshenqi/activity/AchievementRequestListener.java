/*
 * Receives the result of the achievement-list request and updates the owning AchievementActivity.
 * On success it parses the JSON body with Gson, stores the list on the activity, binds a new
 * adapter to its list view and shows the content. On error or failure it shows the error state.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.AchievementAdapter;
import com.ixsarex.kanfangshenqi.model.AchievementList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class AchievementRequestListener implements RequestListener {
    final AchievementActivity activity;

    AchievementRequestListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        Gson gson = new Gson();
        AchievementList list = gson.fromJson(response, AchievementList.class);

        activity.achievements = list.getDataList();
        // The adapter is built only for a non-empty list. Content is shown either way, so an empty
        // result leaves the list view without a new adapter.
        if (StringUtil.isNotEmpty(activity.achievements)) {
            activity.adapter = new AchievementAdapter(activity.context, activity.achievements);
            activity.listView.setAdapter(activity.adapter);
        }

        activity.setContentVisible(true);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.setErrorVisible(true);
    }
}
