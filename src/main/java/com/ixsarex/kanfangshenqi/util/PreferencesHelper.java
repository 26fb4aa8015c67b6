/*
 * Wraps one private SharedPreferences file chosen by name at construction; reads default to an
 * empty string, and each write commits synchronously, so it is persisted before putString returns.
 */
package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsarex.kanfangshenqi.app.XWApplication;

/**
 * Reads and writes string values in a named SharedPreferences file.
 */
public class PreferencesHelper {
	private SharedPreferences prefs;

	public PreferencesHelper(String name) {
		this.prefs = XWApplication.getInstance().getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
