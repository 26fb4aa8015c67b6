package com.ixsarex.kanfangshenqi.util;

import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (external cache dir when there is one) and the image cache that
 * Settings shows and clears.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public String getCacheDirPath() {
        File dir = XWApplication.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = XWApplication.getInstance().getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Camera pictures taken for a comment.
     */
    public String getPhotoTempDirPath() {
        return subDir("photo");
    }

    /**
     * Crash logs (*.log) waiting for upload.
     */
    public String getCrashDirPath() {
        return subDir("crash");
    }

    private String subDir(String name) {
        File dir = new File(getCacheDirPath(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public File[] listChildFiles(File dir) {
        return dir.listFiles();
    }

    /**
     * Size of the image disk cache, e.g. "1.5M"; "" when it is empty.
     */
    public String getCacheSize() {
        long size = sizeOf(ImageLoader.getInstance().getDiskCache().getDirectory());
        if (size == 0) {
            return "";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / (1024f * 1024f));
    }

    public void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    private long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
