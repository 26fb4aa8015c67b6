/*
 * Confirm action for the unfollow dialog. It dismisses the dialog first, then reaches the adapter
 * through the parent click listener and cancels the follow using the item's follow id and the row
 * position captured at bind time.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.view.AlertWidget;

class InterestCancelConfirmListener implements View.OnClickListener {
    final InterestCancelClickListener parent;
    private final AlertWidget widget;
    private final Interest interest;
    private final int position;

    InterestCancelConfirmListener(InterestCancelClickListener parent, AlertWidget widget, Interest interest, int position) {
        this.parent = parent;
        this.widget = widget;
        this.interest = interest;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        widget.dismiss();
        parent.adapter.cancelInterest(interest.getFollowId(), position);
    }
}
