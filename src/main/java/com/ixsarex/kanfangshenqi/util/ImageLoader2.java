package com.ixsarex.kanfangshenqi.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows images from urls through the universal image loader. Avatars get the default avatar as
 * placeholder; round avatar views draw the circle themselves.
 */
public class ImageLoader2 {
    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    private void show(ImageView view, String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public void display(ImageView view, String url) {
        show(view, url, ImageOptions.defaultOptions());
    }

    public void displayImage(ImageView view, String url) {
        show(view, url, ImageOptions.defaultOptions());
    }

    public void displayThumbnail(ImageView view, String url) {
        show(view, url, ImageOptions.defaultOptions());
    }

    public void displayCircleImage(ImageView view, String url) {
        show(view, url, ImageOptions.headOptions());
    }

    public void displayHead(ImageView view, String url) {
        show(view, url, ImageOptions.headOptions());
    }

    public void displayAvatar(ImageView view, String url) {
        show(view, url, ImageOptions.headOptions());
    }

    /**
     * Reports progress to listener. cache false keeps the picture out of the caches.
     */
    public void loadImage(ImageView view, String url, ImageLoadListener listener, boolean cache) {
        ImageLoadCallback callback = new ImageLoadCallback(listener);
        ImageLoader.getInstance().displayImage(url, view, new DisplayImageOptions.Builder()
                .cacheInMemory(cache).cacheOnDisk(cache).build(), callback, callback);
    }
}
