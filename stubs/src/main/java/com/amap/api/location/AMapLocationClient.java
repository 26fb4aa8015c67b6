// Stand-in for the AMap location client: the device position comes from the system property
// "kfsq.location" ("lat,lng", default the Shenyang centre the app uses) and is reported on the
// main thread right after startLocation, then every 2 s until stopLocation, unless the option
// asks for one fix. The address is the nearest district of the gazetteer.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.Gazetteer;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] latLng = System.getProperty("kfsq.location", "41.781611,123.401201").split(",");
            double lat = Double.parseDouble(latLng[0].trim()), lng = Double.parseDouble(latLng[1].trim());
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(lat, lng, "沈阳市" + Gazetteer.nearest(lat, lng)));
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, 2000);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
