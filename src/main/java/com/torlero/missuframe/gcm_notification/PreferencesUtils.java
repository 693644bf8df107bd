/*
 * Wraps the default SharedPreferences of a Context; getInstance builds a new wrapper on every
 * call.
 */
package com.torlero.missuframe.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Writes to the app's default SharedPreferences. */
public class PreferencesUtils {

	private final SharedPreferences prefs;

	private PreferencesUtils(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static PreferencesUtils getInstance(Context context) {
		return new PreferencesUtils(context);
	}

	public void setPrefString(String key, String value) {
		// apply() saves to disk in the background, but the new value can be read at once.
		prefs.edit().putString(key, value).apply();
	}

}
