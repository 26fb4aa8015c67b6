package com.ixsarex.kanfangshenqi.app;

import android.app.Application;
import android.content.Context;

import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.ImageOptions;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the instance used as Context everywhere and sets up xUtils, the image
 * loader, JPush and the crash log writer.
 */
public class XWApplication extends Application {
    private static XWApplication instance;

    public static XWApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions())
                // A folder of its own, so clearing the image cache (Settings) leaves nothing of it behind.
                .diskCache(new UnlimitedDiskCache(new File(CacheManager.getInstance().getCacheDirPath(), "images")))
                .imageDownloader(new ServerImageDownloader(this)).build());
        JPushInterface.init(this);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed once per process, also when the application is created again (tests).
        if (!(handler instanceof CrashLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(handler));
        }
    }
}
