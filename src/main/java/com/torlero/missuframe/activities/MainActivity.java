package com.torlero.missuframe.activities;

import android.content.Intent;

import com.torlero.missuframe.parser.AppListJSONParser;

/** The launcher screen: the splash1 list; back opens BackActivity. */
public class MainActivity extends AppListActivity {

	@Override
	public void setNetworkdetail() {
		// Requests splash1/ plus Utils.AppId; the reply is cached under splash1_json.
		new AppListJSONParser().SelectAllApps(this, "splash1");
	}

	@Override
	public void onBackPressed() {
		// Back here never finishes this screen; only BackActivity's back leaves the app.
		startActivity(new Intent(this, BackActivity.class));
	}

}
