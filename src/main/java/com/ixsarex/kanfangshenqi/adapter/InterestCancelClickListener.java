/*
 * Opens a confirmation dialog when a row's cancel button is clicked. It hands the row's item and
 * position to InterestCancelConfirmListener, which performs the unfollow only if the user
 * confirms.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.view.AlertWidget;

class InterestCancelClickListener implements View.OnClickListener {
    final InterestAdapter adapter;
    private final Interest interest;
    private final int position;

    InterestCancelClickListener(InterestAdapter interestAdapter, Interest interest, int position) {
        this.adapter = interestAdapter;
        this.interest = interest;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Builds a new dialog on each click rather than reusing one.
        AlertWidget alertWidget = new AlertWidget(adapter.context);
        alertWidget.showAlert(null, adapter.context.getString(R.string.alert_cancel_interest_content), null, null, new InterestCancelConfirmListener(this, alertWidget, interest, position));
        alertWidget.show();
    }
}
