// Stand-in for the AMap 2D SDK's Marker: position and icon copied from its options, drawn by the MapView.
package com.amap.api.maps2d.model;

import android.view.View;

import java.util.List;

/**
 * Position and icon never change here, unlike the AMap Marker, whose setPosition and setIcon
 * change them.
 */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final List<Marker> owner;
    private final View mapView;
    private Object object;
    private boolean visible = true;

    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        position = options.getPosition();
        icon = options.getIcon();
        this.owner = owner;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }

    public void destroy() {
        remove();
    }
}
