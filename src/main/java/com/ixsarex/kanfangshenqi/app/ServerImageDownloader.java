/*
 * Image loader downloader that passes each image URI through VolleyManager.rewrite before the
 * network fetch, so images come from the kfsq.server host when it is set and from the URI's own
 * host otherwise.
 */
package com.ixsarex.kanfangshenqi.app;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image downloads follow the same kfsq.server setting as the request queue.
 */
class ServerImageDownloader extends BaseImageDownloader {
    ServerImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        return super.getStreamFromNetwork(VolleyManager.rewrite(imageUri), extra);
    }
}
