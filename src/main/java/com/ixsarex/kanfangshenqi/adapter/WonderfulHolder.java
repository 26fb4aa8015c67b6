/*
 * Keeps the image, title, time and persons views of one activity row, plus the WonderfulAdapter
 * that owns it.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WonderfulHolder {

    final WonderfulAdapter adapter;

    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView personsView;

    WonderfulHolder(WonderfulAdapter adapter) {
        this.adapter = adapter;
    }

}
