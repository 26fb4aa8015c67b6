// Stand-in for the AMap 2D SDK's UiSettings; the stand-in map draws no built-in controls.
package com.amap.api.maps2d;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
