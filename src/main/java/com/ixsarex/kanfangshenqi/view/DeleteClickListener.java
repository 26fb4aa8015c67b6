/*
 * Click handler for a SlideView's delete area: it passes the clicked view to the owner's
 * slideListener.onDelete and does nothing when no listener is set.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SlideView owner;

    DeleteClickListener(SlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.slideListener != null) {
            owner.slideListener.onDelete(v);
        }
    }
}
