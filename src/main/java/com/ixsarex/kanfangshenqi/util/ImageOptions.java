package com.ixsarex.kanfangshenqi.util;

import android.graphics.Bitmap;

import com.ixsarex.kanfangshenqi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for the universal image loader. Every image is cached in memory and on disk.
 */
public class ImageOptions {

    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * The default avatar stands in while loading, for no url and on failure.
     */
    private static DisplayImageOptions.Builder head() {
        return cached().showImageOnLoading(R.drawable.not_logged_in_headpic)
                .showImageForEmptyUri(R.drawable.not_logged_in_headpic)
                .showImageOnFail(R.drawable.not_logged_in_headpic);
    }

    /**
     * A plain placeholder stands in for no url and on failure.
     */
    public static DisplayImageOptions defaultOptions() {
        return cached().showImageForEmptyUri(R.drawable.image_null_show_pan_null)
                .showImageOnFail(R.drawable.image_null_show_pan_null).build();
    }

    static DisplayImageOptions headOptions() {
        return head().build();
    }

    public static DisplayImageOptions avatarOptions() {
        return head().displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions defaultRoundedOptions() {
        return head().displayer(new RoundedBitmapDisplayer(Integer.MAX_VALUE)).build();
    }
}
