package com.ixsarex.kanfangshenqi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RouteClickListener implements View.OnClickListener {
    final MapFragment fragment;
    private final String toLatitude;
    private final String toLongitude;

    RouteClickListener(MapFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.toLatitude = str;
        this.toLongitude = str2;
    }

    @Override
    public void onClick(View v) {
        String url = "https://m.amap.com/?from=" + String.valueOf(this.fragment.currentLatitude) + "," + String.valueOf(this.fragment.currentLongitude) + "(from)&to=" + this.toLatitude + "," + this.toLongitude + "(to)";
        this.fragment.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
