/*
 * Adapts the universal image loader's loading listener and progress listener to a single
 * ImageLoadListener, so ImageLoader2.loadImage can pass one object for both roles. Start maps to
 * onStart and progress to onLoading. Failure, completion and cancellation all map to onFinish, so
 * the listener cannot tell them apart.
 */
package com.ixsarex.kanfangshenqi.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Passes the image loader's events on to an ImageLoadListener; every end calls onFinish.
 */
class ImageLoadCallback implements ImageLoadingListener, ImageLoadingProgressListener {
    private final ImageLoadListener listener;

    ImageLoadCallback(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        listener.onStart();
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The loader passes current before total, but the listener takes total first;
        // isDownloading is always passed as true here.
        listener.onLoading(total, current, true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        listener.onFinish();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        listener.onFinish();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        listener.onFinish();
    }
}
