/*
 * Shows short toasts through one shared Toast field, cancelling the previous toast first, so rapid
 * calls replace it instead of queueing; null text only cancels.
 */
package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
import android.widget.Toast;

import com.ixsarex.kanfangshenqi.app.XWApplication;

public class ToastUtils {

	private static Toast toast = null;
	
	public static void showToast(Context context, String text) {
		if (toast != null) {
			toast.cancel();
		}
		if (text != null) {
			try {
				// The context argument is not used: the application instance builds the toast, and
				// any exception is swallowed.
				toast = Toast.makeText(XWApplication.getInstance(), text, Toast.LENGTH_SHORT);
				toast.show();
			} catch (Exception e) {
			}
		}
	}
	
	public static void showToast(String text) {
		if (toast != null) {
			toast.cancel();
		}
		if (text != null) {
			try {
				toast = Toast.makeText(XWApplication.getInstance(), text, Toast.LENGTH_SHORT);
				toast.show();
			} catch (Exception e) {
			}
		}
	}

}
