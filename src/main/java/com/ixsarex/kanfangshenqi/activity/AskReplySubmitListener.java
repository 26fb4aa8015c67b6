/*
 * Handles the result of posting a reply on AskDetailNewActivity. Success clears the input,
 * restores its hint, resets replyCommentId and hides the loading overlay. It then raises the
 * cached reply count by one and posts the question event before calling reloadDetail. Error and
 * failure only hide the overlay, so the typed text is kept.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

class AskReplySubmitListener implements RequestListener {
    final AskDetailNewActivity activity;

    AskReplySubmitListener(AskDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.commentInput.setText("");
        activity.commentInput.setHint(R.string.txt_discuss);
        // Reset together with the text and hint, so the next submission starts with no target
        // comment id.
        activity.replyCommentId = null;
        activity.hideLoading();
        // Any exception here is swallowed, so reloadDetail below still runs.
        try {
            // Adds one to the cached count, for example 4 becomes 5, and refreshes the list to
            // show it.
            activity.ask.setReplayDataCount(activity.ask.getReplayDataCount() + 1);
            activity.adapter.notifyDataSetChanged();
            activity.postAskEvent();
        } catch (Exception e) {
        }
        activity.reloadDetail();
    }
}
