/*
 * Holds one ImageAdapter row's image view, so recycled rows skip findViewById.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;

class ImageViewHolder {
    ImageViewHolder(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    final ImageAdapter adapter;
    ImageView imageView;
}
