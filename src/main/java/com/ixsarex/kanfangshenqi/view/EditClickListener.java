/*
 * Click handler for a SlideView's edit area: it passes the clicked view to the owner's
 * slideListener.onEdit and does nothing without a listener.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final SlideView owner;

    EditClickListener(SlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.slideListener != null) {
            owner.slideListener.onEdit(v);
        }
    }
}
