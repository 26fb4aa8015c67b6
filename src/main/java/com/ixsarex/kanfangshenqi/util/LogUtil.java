package com.ixsarex.kanfangshenqi.util;

import android.util.Log;

import com.android.volley.VolleyLog;

/**
 * Log wrapper. Debug lines are written only while Volley debug logging is on.
 */
public class LogUtil {
    public static void logDebug(String tag, String msg) {
        if (VolleyLog.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
