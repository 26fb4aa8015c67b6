// Stand-in for the AMap 2D SDK's MyLocationStyle; the stand-in map draws no location layer.
package com.amap.api.maps2d.model;

public final class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
