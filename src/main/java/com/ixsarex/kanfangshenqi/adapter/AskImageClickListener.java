/*
 * Sends a tap on a header image grid cell to the hosting AskDetailNewActivity, which previews the
 * image at that position.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;

class AskImageClickListener implements AdapterView.OnItemClickListener {
    final AskDetailAdapter adapter;

    AskImageClickListener(AskDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        try {
            // If the adapter's context is not that activity, the cast throws, the stack trace is
            // printed and the tap has no effect.
            AskDetailNewActivity activity = (AskDetailNewActivity) adapter.context;
            activity.showImagePreview(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
