package com.torlero.missuframe.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.torlero.missuframe.parser.AppList;
import com.torlero.missuframe.parser.AppListJSONParser;
import com.torlero.missuframe.parser.NetworkChangeReceiver;

import java.util.ArrayList;

/** Lists the server's apps by name, asks again when the network is back, opens a tapped app's link. */
public abstract class AppListActivity extends ListActivity implements AppListJSONParser.AppListListener {

	private NetworkChangeReceiver receiver;
	private ArrayList<AppList> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A position always matches apps, since the adapter is built from that same list in the
		// same order.
		getListView().setOnItemClickListener((parent, view, position, id) ->
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppUrl()))));
		// Registered here and unregistered in onDestroy; the two must stay paired.
		receiver = new NetworkChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		setNetworkdetail();
	}

	/** Asks the server for this screen's list. */
	public abstract void setNetworkdetail();

	/** Shows the apps' names; null, the parser's failure, leaves the list as it is. */
	@Override
	public void OnAppListReceived(ArrayList<AppList> arrAppMaster) {
		if (arrAppMaster == null) {
			return;
		}
		// Set before the adapter, so a tap can only happen once its app is in apps.
		apps = arrAppMaster;
		ArrayList<String> names = new ArrayList<String>();
		for (AppList app : arrAppMaster) {
			names.add(app.getAppName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void OnAppListReceivedExit(ArrayList<AppList> appList) {
		// The exit list is shown the same way as any other.
		OnAppListReceived(appList);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
