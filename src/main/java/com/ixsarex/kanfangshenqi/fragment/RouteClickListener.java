/*
 * Opens a route from the user's current position to a building by handing a map web link to
 * whatever app handles it, built from the fragment's current coordinates and the stored target.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RouteClickListener implements View.OnClickListener {
    final MapFragment fragment;
    private final String toLatitude;
    private final String toLongitude;

    RouteClickListener(MapFragment fragment, String toLatitude, String toLongitude) {
        this.fragment = fragment;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
    }

    @Override
    public void onClick(View v) {
        // Each end is a latitude,longitude pair followed by a from or to label, for example
        // from=31.2,121.4(from); a null target string appears as the text null.
        String url = "https://m.amap.com/?from=" + String.valueOf(this.fragment.currentLatitude) + "," + String.valueOf(this.fragment.currentLongitude) + "(from)&to=" + this.toLatitude + "," + this.toLongitude + "(to)";
        this.fragment.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
