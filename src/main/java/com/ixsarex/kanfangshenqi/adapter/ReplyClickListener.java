/*
 * Sends a click on the header's comment area to the hosting AskDetailNewActivity's
 * resetReplyTarget. A context that is not that activity makes the cast throw, and the error is
 * only printed.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;

class ReplyClickListener implements View.OnClickListener {
    final AskDetailAdapter adapter;

    ReplyClickListener(AskDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            AskDetailNewActivity activity = (AskDetailNewActivity) adapter.context;
            activity.resetReplyTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
