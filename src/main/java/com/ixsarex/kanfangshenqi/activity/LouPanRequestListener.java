/*
 * Loads plan data for the activity and keeps only the pending plans. The JSON response is parsed
 * with Gson, and each plan whose status is "0" is appended to pendingPlans. The activity then
 * shows the list or the empty view, or the error view on error or failure.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.PlansResponse;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class LouPanRequestListener implements RequestListener {
    final LouPanActivity activity;

    LouPanRequestListener(LouPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {

        Gson gson = new Gson();
        PlansResponse plansResponse = gson.fromJson(response, PlansResponse.class);

        activity.plansModels = plansResponse.getDataList();
        if (StringUtil.isNotEmpty(activity.plansModels)) {
            // Walks each group and each plan in it. For example, two groups with statuses 0,1 and
            // 0,0,1 add three plans to pendingPlans.
            for (int i = 0; i < activity.plansModels.size(); i++) {
                for (int k = 0; k < activity.plansModels.get(i).getData().size(); k++) {
                    PlansInfo plansInfo = activity.plansModels.get(i).getData().get(k);
                    if ("0".equals(plansInfo.getStatus())) {
                        // Plans are added in the order they appear in the response.
                        activity.pendingPlans.add(plansInfo);
                    }
                }
            }
            // Groups that exist but hold no pending plan still end on the empty view.
            if (StringUtil.isNotEmpty(activity.pendingPlans)) {
                activity.setContentVisible(true);
                activity.refreshList();
            } else {
                activity.setEmptyVisible(true);
            }

        } else {
            activity.setEmptyVisible(true);
        }
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.setErrorVisible(true);
    }
}
