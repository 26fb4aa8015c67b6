package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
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
		// can be served.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
