// Stand-in for the AMap location SDK's client options; of them the stand-in client reads only the once flag.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean once;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    public boolean isOnceLocation() {
        return once;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
