// Stand-in for the AMap 2D map controller: keeps the markers and the camera, and runs the app's
// camera, click and location-source callbacks. There are no map tiles.
package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers in drawing order and the camera for its MapView. Each move clamps the zoom to
 * 3–19 and reports onCameraChange at once; onCameraChangeFinish comes later from the view's queue.
 * A tap picks the last-added visible marker whose icon covers the point, or else becomes a map
 * click.
 */
public final class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    final List<Marker> markers = new ArrayList<Marker>();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    // the SDK's default camera: Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                // Fixes pushed by the location source are dropped here, whereas the SDK's map
                // shows them as the my-location dot.
                @Override
                public void onLocationChanged(Location location) {
                }
            };
    private final Runnable cameraFinish = new Runnable() {
        @Override
        public void run() {
            if (cameraListener != null) {
                cameraListener.onCameraChangeFinish(camera);
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        setMyLocationEnabled(myLocationEnabled);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    /**
     * Ignores the style, and no my-location dot is ever drawn.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view);
    }

    // the change is reported at once, its end once the main thread is free
    public void moveCamera(CameraUpdate update) {
        move(update.target != null ? update.target : camera.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        settle();
    }

    void move(LatLng target, float zoom) {
        camera = new CameraPosition(target, Math.max(3f, Math.min(19f, zoom)));
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
        view.invalidate();
    }

    void settle() {
        view.removeCallbacks(cameraFinish);
        view.post(cameraFinish);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    // markers inside the visible region, shown or hidden
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> result = new ArrayList<Marker>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) {
                result.add(marker);
            }
        }
        return result;
    }

    /**
     * Removes every marker whatever keepMyLocation says, whereas the SDK keeps its my-location
     * overlay when it is true.
     */
    public void clear(boolean keepMyLocation) {
        markers.clear();
        view.invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }

    // a tap hits the topmost shown marker under it, or else the map
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().bitmap(view.getResources());
            Point p = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && icon != null && Math.abs(x - p.x) <= icon.getWidth() / 2f
                    && y <= p.y && y >= p.y - icon.getHeight()) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
