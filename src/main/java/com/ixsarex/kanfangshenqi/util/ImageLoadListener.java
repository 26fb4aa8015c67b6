/*
 * Callbacks that ImageLoadCallback drives from the image loader's events.
 */
package com.ixsarex.kanfangshenqi.util;

/**
 * Progress of ImageLoader2.loadImage.
 */
public interface ImageLoadListener {
    void onStart();

    void onLoading(long total, long current, boolean isDownloading);

    void onFinish();
}
