package com.torlero.missuframe.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	/** This app's id at the app-list server. */
	public static String AppId = "com.torlero.missuframe";

	/** Set from the server's reply. */
	public static String privacy_link;
	/**
	 * Read from the reply's ac_link key, not acc_link.
	 */
	public static String acc_link;

	/** @return true when the active network is connected */
	public static boolean CheckNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network counts as offline.
		return info != null && info.isConnected();
	}

}
