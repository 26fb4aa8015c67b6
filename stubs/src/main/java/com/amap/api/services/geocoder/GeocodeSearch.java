// Stand-in for the AMap search SDK's geocoder: resolves an address to the first district of the
// gazetteer whose name it mentions (with or without the trailing 区/县/市), answering on the main
// thread with code 0 (found or not), or 27 when the gazetteer cannot be read (as a network failure).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final String address = query.getLocationName() == null ? "" : query.getLocationName();
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<String[]> entries = Gazetteer.entries();
                List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
                for (int i = 0; entries != null && i < entries.size() && found.isEmpty(); i++) {
                    String name = entries.get(i)[0];
                    if (address.contains(name.length() > 2 ? name.substring(0, name.length() - 1) : name)) {
                        found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(entries.get(i)[1]),
                                Double.parseDouble(entries.get(i)[2]))));
                    }
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(found), entries == null ? 27 : 0);
                }
            }
        });
    }
}
