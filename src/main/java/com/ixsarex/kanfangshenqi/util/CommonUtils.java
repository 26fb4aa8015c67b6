/*
 * Static helpers for an Android app: screen and status-bar sizes, activity launching,
 * soft-keyboard control, toasts, input checks, MD5 hashing, PNG encoding, list and pull-to-refresh
 * setup, request headers, network checks, installed-app lookup and SMS sharing. Many helpers reach
 * the app through XWApplication.getInstance() instead of a passed context. Login state flows
 * through UserSettings: getRequestHeaders reads the stored token and clearUserToken removes it.
 * The static fields are shared by every caller, so the toast throttle window spans the whole
 * process.
 */
package com.ixsarex.kanfangshenqi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.app.XWApplication;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

	/**
	 * Within this class only dismissDialog touches it, setting it back to null after dismissal or
	 * on any exception.
	 */
	private static AlertDialog dialog;

	private static int screenWidth;
	private static int screenHeight;
	/**
	 * Millisecond time of the last toast from showToastThrottled; it starts at 0, so the first
	 * call always shows.
	 */
	private static long lastToastTime;

	public static int getScreenWidth(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		return screenWidth;
	}

	public static int getScreenHeight(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		return screenHeight;
	}

	public static void startActivity(Context from, Class<? extends Activity> to) {
		Intent intent = new Intent();
		intent.setClass(from, to);
		from.startActivity(intent);
	}

	/**
	 * The extras are copied only when not null. from is finished only when isFinished is true and
	 * from is an Activity, and only after startActivity has been called.
	 */
	public static void startActivityWithExtras(Context from,
			Class<? extends Activity> to, boolean isFinished, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(from, to);
		if (extras != null) {
			intent.putExtras(extras);
		}
		from.startActivity(intent);
		if (isFinished && from != null && (from instanceof Activity)) {
			((Activity) from).finish();
		}
	}

	/**
	 * 关闭dialog
	 */
	public static void dismissDialog() {
		// dismiss and cancel both run inside the try, and any exception still clears the field so
		// a later call is a no-op.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog.cancel();
				dialog = null;
			}
		} catch (Exception e) {
			dialog = null;
		}

	}

	/**
	 * The activity's decor-view token wins; editText is used only when currentActivity is null,
	 * and with both null nothing happens.
	 */
	public static void hideKeyboard(Activity currentActivity, EditText editText) {
		if (currentActivity != null) {
			InputMethodManager imm = (InputMethodManager) currentActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentActivity.getWindow().getDecorView()
					.getWindowToken(), 0);
		} else if (editText != null) {
			InputMethodManager imm = (InputMethodManager) editText.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public static void setSoftInputState(Activity context) {
		if (context != null) {
			context.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	public static void showToastThrottled(Context context, String msg,
			int duration) {
		// Calls within 2000 ms of the last shown toast are dropped, not queued; e.g. shown at
		// t=10000, a call at 11500 is skipped and one at 12001 shows.
		if (new Date().getTime() - lastToastTime > 2000) {
			Toast.makeText(context, msg, duration).show();
			lastToastTime = new Date().getTime();
		}
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: dp 10.3 at
		// density 2.0 gives 20.6 + 0.5 = 21.1, cast to 21.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * function: check email is or not validate
	 * 
	 * @param email
	 * @return true if email is a validate formation
	 */
	public static boolean isEmail(String email) {
		if (email == null || "".equals(email)) {
			return false;
		}
		Pattern p = Pattern
				.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * function: check phone is or not validate
	 * 
	 * @param phoneNo
	 * @return true if phone number is a validate formation
	 */
	public static boolean isPhoneNumber(String phoneNo) {
		// Exactly 11 digits: a three-digit prefix (130–139, 150–159, 180–189, 176–178, 145 or 147)
		// and then 8 more; a number starting 171 fails.
		String expr = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[6-8])|145|147)\\d{8}$";
		Pattern p = Pattern.compile(expr);
		Matcher m = p.matcher(phoneNo);
		return m.matches();
	}

	public static boolean isDigits(String str) {
		if (str == null || "".equals(str)) {
			return false;
		}
		// One or more ASCII digits only: "007" passes, "-1" and "1.5" fail.
		Pattern p = Pattern.compile("[0-9]{1,}");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 获取字符串的MD5
	 * 
	 * @param value
	 * @return
	 */
	public static String md5(String value) {
		String result = "";
		try {
			// value must not be null; if the algorithm or charset is missing, result stays an
			// empty string.
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(value.getBytes("UTF-8"));
			byte[] primitiveMD5 = messageDigest.digest();
			StringBuffer md5 = new StringBuffer();
			for (int i = 0; i < primitiveMD5.length; i++) {
				// Each byte is masked to 0–255 and written as two lowercase hex digits, with a
				// leading 0 for single digits (0x0A gives "0a"), so 16 bytes give 32 characters.
				if (Integer.toHexString(0xFF & primitiveMD5[i]).length() == 1) {
					md5.append("0").append(
							Integer.toHexString(0xFF & primitiveMD5[i]));
				} else {
					md5.append(Integer.toHexString(0xFF & primitiveMD5[i]));
				}
			}
			result = md5.toString();
		} catch (NoSuchAlgorithmException ex) {
		} catch (UnsupportedEncodingException ex) {
		}
		return result;
	}

	/**
	 * 将Bitmap对象转成png格式的Byte[]
	 * 
	 * @param image
	 *            Bitmap对象
	 * @param isRecycle
	 *            是否释放bitmap对象
	 * @return
	 */
	public static byte[] bitmapToPngBytes(Bitmap image, boolean isRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect. Compression ends before any recycle,
		// and after a recycle the caller must not use image.
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isRecycle)
			image.recycle();
		byte[] ret = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void addCutlineHeaderFooter(ListView listView) {
		if (listView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Two views are inflated because one view can have only one parent and cannot be both
			// header and footer.
			View header = LayoutInflater.from(XWApplication.getInstance())
					.inflate(R.layout.item_cutline, null);
			View footer = LayoutInflater.from(XWApplication.getInstance())
					.inflate(R.layout.item_cutline, null);
			listView.addHeaderView(header);
			listView.addFooterView(footer);
		}
	}

	/**
	 * 根据页码设置刷新模式：已到最后一页时只允许下拉刷新
	 */
	public static void setRefreshMode(PullToRefreshBase refreshView,
			int requestPage, int pageCount) {
		if (refreshView != null) {
			// The running refresh is completed first; then page 3 of 3 allows only
			// pull-from-start, while page 2 of 3 keeps both directions.
			refreshView.onRefreshComplete(true);
			// requestPage >= pageCount means the last page has been reached.
			if (requestPage >= pageCount) {
				refreshView
						.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				refreshView
						.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	public static void disableRefreshWhenFull(
			PullToRefreshBase refreshView, int requestPage, int pageCount) {
		if (refreshView != null) {
			refreshView.onRefreshComplete(true);
			// Unlike setRefreshMode, this leaves the mode unchanged before the last page.
			if (requestPage >= pageCount) {
				refreshView
						.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
	}

	/**
	 * 异步Toast提示
	 * 
	 * @param message
	 * @param context
	 */
	public static void showToastAsync(String message, Context context) {
		// Each call starts its own thread with its own Looper, so it can be called off the main
		// thread.
		new Thread(new ToastRunnable(context, message)).start();
	}

	/**
	 * 获取请求头
	 * 
	 * @return
	 */
	public static Map<String, String> getRequestHeaders() {
		// Returns null, not an empty map, when the stored token is blank, so callers must check
		// for null; otherwise it holds four values read from UserSettings.
		Map<String, String> requestHeaders = null;
		UserSettings settings = UserSettings.getInstance(XWApplication
				.getInstance());
		String userToken = settings.getUserToken();

		if (userToken != null && !StringUtils.isBlank(userToken)) {
			requestHeaders = new HashMap<String, String>();
			requestHeaders.put("appAgent", settings.getUserAppAgent());
			requestHeaders.put("OSVer", settings.getUserOsVer());
			requestHeaders.put("transId", settings.getUserTransId());
			requestHeaders.put("token", settings.getUserToken());
		}
		return requestHeaders;
	}

	/**
	 * Logs the message with tag "CN" when Volley debug logging is enabled.
	 * 
	 * @param message
	 */
	public static void logDebug(String message) {
		if (VolleyLog.DEBUG) {
			Log.v("CN", message);
		}
	}

	public static int getStatusBarHeight() {
		Resources resources = XWApplication.getInstance().getResources();
		// An id of 0 means the platform dimension was not found, and the height is then reported
		// as 0.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
				"android");
		if (resourceId > 0) {
			return XWApplication.getInstance().getResources()
					.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	public static String getAppName(String pkgName) {
		String appName = null;
		PackageManager packageManager = XWApplication.getInstance()
				.getPackageManager();
		try {
			// An unknown package is caught and leaves appName null.
			appName = packageManager.getApplicationLabel(
					packageManager.getApplicationInfo(pkgName,
							PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appName;
	}

	public static boolean isAppInstalled(String pkgName) {
		return pkgName != null && getAppName(pkgName) != null;
	}

	/**
	 * 显示一个软键盘
	 * 
	 * @param editText
	 *            EditText组件
	 */
	public static void showKeyboard(EditText editText) {
		// The view is focused first because the input method attaches to the focused view.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		((InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 隐藏一个软键盘
	 * 
	 * @param editText
	 *            EditText组件
	 */
	public static void hideKeyboard(EditText editText) {
		((InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				editText.getWindowToken(), 0);
	}

	/**
	 * 需清除用户登录信息token
	 */
	public static void clearUserToken() {
		UserSettings userSettings = UserSettings
				.getInstance(XWApplication.getInstance());
		userSettings.removeUserToken();
	}

	public static void setRemindRequestTime(String time) {
		new PreferencesHelper("remind_request_time").putString(
				"remind_request_time", time);
	}

	public static String getRemindRequestTime() {
		String time = new PreferencesHelper("remind_request_time")
				.getString("remind_request_time");
		// PreferencesHelper returns "" for a missing key, so an unset or blank value falls back to
		// the current whole seconds, e.g. 5,000 ms gives "5".
		return StringUtils.isBlank(time) ? String.valueOf(System
				.currentTimeMillis() / 1000) : time;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) XWApplication
				.getInstance().getSystemService(
						android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 是否WIFI链接
	 * 
	 * @return
	 */
	public static boolean isWifiConnected() {
		NetworkInfo wifiInfo = ((ConnectivityManager) XWApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return wifiInfo != null && wifiInfo.isConnected();
	}

	public static void shareBySms(Activity activity) {
		if (activity != null) {
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The body is the share description and the share URL on separate lines.
			intent.putExtra("sms_body", activity
					.getString(R.string.txt_share_desc)
					+ "\n"
					+ activity.getString(R.string.txt_share_url));
			intent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(intent);
		}
	}

}
