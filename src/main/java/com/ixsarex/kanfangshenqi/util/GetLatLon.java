/*
 * Reads the last known position once, in the constructor, and keeps it for the two getters. It
 * walks the enabled providers in the order the LocationManager returns them and takes the first
 * one that has a fix. Without any fix, or when a SecurityException is thrown for a missing
 * permission, both values keep their default of 0.
 */
package com.ixsarex.kanfangshenqi.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position when constructed; 0,0 when none is known or location is not
 * permitted.
 */
public class GetLatLon {
    private double latitude;
    private double longitude;

    public GetLatLon(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    break;
                }
            }
        } catch (SecurityException e) {
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
