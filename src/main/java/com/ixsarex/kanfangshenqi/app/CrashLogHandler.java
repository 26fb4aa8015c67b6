package com.ixsarex.kanfangshenqi.app;

import android.content.Intent;
import android.os.Build;

import com.ixsarex.kanfangshenqi.util.CacheManager;

import java.io.File;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to crash/<time>.log, where NetworkConnectChangedReceiver picks the
 * logs up for upload, sends it the CRASH_ERROR broadcast, then hands the exception on to the
 * previous handler.
 */
class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler next;

    CrashLogHandler(Thread.UncaughtExceptionHandler next) {
        this.next = next;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            File dir = new File(CacheManager.getInstance().getCrashDirPath());
            PrintWriter writer = new PrintWriter(new File(dir, System.currentTimeMillis() + ".log"), "UTF-8");
            writer.println(Build.MODEL + " Android " + Build.VERSION.RELEASE + " " + thread.getName());
            e.printStackTrace(writer);
            writer.close();
            XWApplication app = XWApplication.getInstance();
            app.sendBroadcast(new Intent("com.ixsarex.kanfangshenqi.CRASH_ERROR").setPackage(app.getPackageName()));
        } catch (Exception ignored) {
        }
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}
