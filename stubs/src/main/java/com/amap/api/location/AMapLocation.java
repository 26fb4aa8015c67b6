// Stand-in for the AMap location SDK's location fix: a Location with an error code and an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String address;

    AMapLocation(double latitude, double longitude, String address) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        errorCode = 0;
    }

    // 0 = success
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAddress() {
        return address;
    }
}
