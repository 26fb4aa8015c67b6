package com.ixsarex.kanfangshenqi.util;

import android.content.Context;

/**
 * dp to px, rounded to the nearest pixel.
 */
public class DensityUtil2 {
    public static int dpToPx(Context context, float dp) {
        return CommonUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return CommonUtils.dpToPx(context, dp);
    }
}
