/*
 * Resolves resource ids and strings by name at run time through the application context saved by
 * init. Any lookup before init throws NullPointerException, and an unknown string name makes
 * getString fail.
 */
package com.king.photo.util;

import android.content.Context;

/**
 * Looks resources up by name. init must run first (PublishActivity.onCreate).
 */
public class ResourceUtil {
	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static int getId(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static String getString(String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
