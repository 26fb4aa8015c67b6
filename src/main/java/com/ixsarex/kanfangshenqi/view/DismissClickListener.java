package com.ixsarex.kanfangshenqi.view;

import android.view.View;

/**
 * The cancel button of AlertWidget.showAlert: only closes the dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final AlertWidget owner;

    DismissClickListener(AlertWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
