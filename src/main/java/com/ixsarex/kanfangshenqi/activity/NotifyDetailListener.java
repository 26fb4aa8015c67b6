/*
 * Request listener for one notification's detail on NotifyDetailInfoActivity. An error reply or a
 * failed request both show the error view. Success parses the reply as a single Notify, fills
 * three text views and shows the content.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.NotifyList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

/**
 * Shows one notification: title, time and content.
 */
class NotifyDetailListener implements RequestListener {
    final NotifyDetailInfoActivity activity;

    NotifyDetailListener(NotifyDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        // Error and failure are treated alike, with nothing retried here.
        activity.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The whole reply body is one Notify object, not a list.
        NotifyList.Notify notify = new Gson().fromJson(response, NotifyList.Notify.class);
        // setTextSafe is used because a field of the reply may be missing.
        TextViewUtils.setTextSafe(activity.subTitleText, notify.getTitle());
        TextViewUtils.setTextSafe(activity.timeText, notify.getPushTime());
        TextViewUtils.setTextSafe(activity.contentText, notify.getContent());
        activity.setContentVisible(true);
    }
}
