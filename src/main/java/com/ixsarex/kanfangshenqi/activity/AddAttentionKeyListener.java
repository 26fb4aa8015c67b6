/*
 * Handles key presses in the activity's name field and starts a building search when Enter is
 * pressed.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.KeyEvent;
import android.view.View;

class AddAttentionKeyListener implements View.OnKeyListener {
    final AddAttentionActivity activity;

    AddAttentionKeyListener(AddAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the key-down half of Enter acts, so one press searches once. Enter is consumed even
        // when checkInput rejects the input, while other keys pass through unhandled.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.checkInput()) {
                activity.params.put("buildingName", activity.nameEdit.getText().toString());
                activity.params.put("pageNum", String.valueOf(activity.status));
                activity.loadBuildings();
            }
            handled = true;
        }

        return handled;
    }
}
