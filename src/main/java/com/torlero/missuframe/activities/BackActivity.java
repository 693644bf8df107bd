package com.torlero.missuframe.activities;

import com.torlero.missuframe.parser.AppListJSONParser;

/** The exit screen: the exit list; back closes the app. */
public class BackActivity extends AppListActivity {

	@Override
	public void setNetworkdetail() {
		// This is the exit request; its reply is cached under exit_json.
		new AppListJSONParser().SelectAllAppsExit(this, "exit");
	}

	@Override
	public void onBackPressed() {
		// MainActivity is finished too, so back leaves the app instead of returning to it.
		finishAffinity();
	}

}
