// Stand-in for the AMap 2D SDK's Projection: a linear model around the camera target, with the
// web-map scale of 360 degrees per 256 * 2^zoom dp of longitude.
package com.amap.api.maps2d;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.VisibleRegion;

public final class Projection {
    private final LatLng center;
    private final int width, height;
    private final double lngPerPx, latPerPx;

    Projection(CameraPosition camera, View view) {
        center = camera.target;
        width = view.getWidth();
        height = view.getHeight();
        lngPerPx = 360 / (256 * Math.pow(2, camera.zoom)) / view.getResources().getDisplayMetrics().density;
        // The projection is linear around the camera target, so points far from the centre drift
        // from where AMap's Mercator projection would put them.
        latPerPx = lngPerPx * Math.cos(Math.toRadians(center.latitude));
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(width / 2.0 + (p.longitude - center.longitude) / lngPerPx),
                (int) Math.round(height / 2.0 - (p.latitude - center.latitude) / latPerPx));
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(center.latitude - (p.y - height / 2.0) * latPerPx,
                center.longitude + (p.x - width / 2.0) * lngPerPx);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
                fromScreenLocation(new Point(width, 0))));
    }
}
