package com.torlero.missuframe.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.torlero.missuframe.activities.BackActivity;
import com.torlero.missuframe.activities.MainActivity;
import com.torlero.missuframe.utility.Utils;

/**
 * Notifies the registering activity when the network becomes available
 */
public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

	/**
	 * Activity given at construction; with the no-argument constructor it stays null and onReceive
	 * does nothing.
	 */
	Context context;

	public NetworkChangeReceiver() {

	}

    /**
     * @param context : Activity to notify
     */
	public NetworkChangeReceiver(Context context) {
		this.context = context;
	}


    /**
     * Calls when network status change
     * @param context : Context the receiver is running in
     * @param intent : Received broadcast
     */
	@Override
	public void onReceive(Context context, Intent intent) {

		// Only regaining connectivity is reported; losing it is ignored.
		if (Utils.CheckNet(context)) {
			// Only MainActivity and BackActivity are notified; any other Context is silently
			// skipped.
			if (this.context instanceof  MainActivity) {
				((MainActivity) this.context).setNetworkdetail();
			} else if (this.context instanceof  BackActivity) {
				((BackActivity) this.context).setNetworkdetail();
			}
		}
	}

}
