package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Context context;
	private final String message;

	ToastRunnable(Context context, String msg) {
		this.context = context;
		this.message = msg;
	}

	@Override
	public void run() {
		// Toast needs a Looper on the calling thread. loop() then blocks this thread so the toast
		// can be served, until the loop is quit once the short toast (2 s) is gone.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new LooperQuitRunnable(Looper.myLooper()), 3500);
		Looper.loop();
	}

	/** Quits the toast thread's loop, so the thread ends. */
	private static class LooperQuitRunnable implements Runnable {
		private final Looper looper;

		LooperQuitRunnable(Looper looper) {
			this.looper = looper;
		}

		@Override
		public void run() {
			looper.quit();
		}
	}
}
