/*
 * Opens AddAttentionActivity from the empty interest view's button, which
 * InterestFragment.showEmptyView wires to this listener.
 */
package com.ixsarex.kanfangshenqi.feed;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.AddAttentionActivity;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AddInterestClickListener implements View.OnClickListener {
    final InterestFragment fragment;

    AddInterestClickListener(InterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity field is read when the click happens, not when the listener is
        // built.
        CommonUtils.startActivity(fragment.activity, AddAttentionActivity.class);
    }
}
