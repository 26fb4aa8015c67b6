/*
 * Tap handler for one ImageAdapter image. It casts the adapter's context to AskDetailNewActivity
 * and asks it to preview the stored position, so the adapter must be built with that activity.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;

class ImageClickListener implements View.OnClickListener {
    private final int position;


    ImageClickListener(ImageAdapter imageAdapter, int position) {
        owner = imageAdapter;
        this.position = position;
    }

    final ImageAdapter owner;

    @Override
    public void onClick(View v) {
        ((AskDetailNewActivity) owner.context).showImagePreview(position);
    }
}
