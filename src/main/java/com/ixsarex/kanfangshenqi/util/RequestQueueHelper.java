/*
 * Static helpers for network requests. Both add methods hand a request to the queue VolleyManager
 * provides and return what that queue's add returns. encodeParams builds a query string from a
 * map.
 */
package com.ixsarex.kanfangshenqi.util;

import android.net.Uri;

import com.android.volley.Request;
import com.ixsarex.kanfangshenqi.app.VolleyManager;

import java.util.Map;

/**
 * Adds requests to the app's one queue (VolleyManager).
 */
public class RequestQueueHelper {
    public static <T> Request<T> addRequest(Request<T> request) {
        return VolleyManager.getRequestQueue().add(request);
    }

    public static <T> Request<T> add(Request<T> request) {
        return addRequest(request);
    }

    /**
     * k1=v1&k2=v2, URL-encoded as UTF-8; "" for a null or empty map.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, so {a=1, b=2} gives a=1&b=2
                // with no trailing '&'.
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is written as an empty one, giving k=; pairs follow the map's
                // iteration order.
                query.append(Uri.encode(entry.getKey())).append('=')
                        .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return query.toString();
    }
}
