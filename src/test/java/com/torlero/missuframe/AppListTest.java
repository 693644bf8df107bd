/*
 * Runs the screens and the list parser against a local HttpServer that answers each request path
 * from the replies table and records every path it served. The tests check what a screen lists,
 * what lands in preferences and which links open. Each test starts a fresh server on a free port
 * and points CallAPI.strURL at it before building any screen, and the server is stopped
 * afterwards. Answers arrive on the main looper, so the tests wait with StartApp.idleUntil or
 * StartApp.names.
 */
package com.torlero.missuframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.torlero.missuframe.BackDialogExit.CallAPI;
import com.torlero.missuframe.activities.BackActivity;
import com.torlero.missuframe.activities.MainActivity;
import com.torlero.missuframe.parser.AppList;
import com.torlero.missuframe.parser.AppListJSONParser;
import com.torlero.missuframe.utility.Utils;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the test's own server, which answers by path, 500 for an empty reply or none. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	static final String SPLASH = "/splash1/com.torlero.missuframe";
	/**
	 * Single quotes keep the literals short; the handler turns them into double quotes before
	 * sending.
	 */
	static final String LINKS = "{'privacy_link':'p','ac_link':'a','data':[";
	static final String APP = "{'application_name':'One','application_link':'http:One','icon_link':'i'}";
	/**
	 * Hashtable and Vector are synchronized, because the server's handler thread touches them
	 * while the test thread writes or reads them.
	 */
	final Hashtable<String, String> replies = new Hashtable<String, String>();
	final Vector<String> paths = new Vector<String>();
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		replies.put(SPLASH, LINKS + APP + "," + APP.replace("One", "Two") + "]}");
		// Port 0 lets the system pick a free port, so tests don't clash over a fixed one.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// A path with no entry gets an empty body, which the next line sends with status 500.
			byte[] body = replies.getOrDefault(exchange.getRequestURI().getPath(), "").replace('\'', '"').getBytes();
			paths.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		CallAPI.strURL = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void launchListsAppsCachesReplyAndOpensTappedLink() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("[One, Two]", StartApp.names(main).toString());
		// Parsing and re-serializing the reply makes the check independent of the quoting in the
		// literal.
		assertEquals(new JSONObject(replies.get(SPLASH)).toString(), cached("splash1_json"));
		// The reply's key is ac_link, and its value is expected in Utils.acc_link.
		assertEquals("p a", Utils.privacy_link + " " + Utils.acc_link);

		// Position 1 is the second item, "Two"; APP.replace changed both its name and its link, so
		// the link is "http:Two".
		main.getListView().performItemClick(null, 1, 1);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http:Two", view.getDataString());
	}

	@Test
	public void backOpensExitScreenThatListsExitAppsAndCachesReply() throws Exception {
		String exit = "{'data':[" + APP.replace("One", "Bye") + "]}";
		replies.put("/exit/com.torlero.missuframe", exit);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(BackActivity.class.getName(), next.getComponent().getClassName());

		assertEquals("[Bye]", StartApp.names(Robolectric.buildActivity(BackActivity.class, next).setup().get()).toString());
		assertEquals(new JSONObject(exit).toString(), cached("exit_json"));
	}

	@Test
	public void networkBackMakesScreenAskAgainOnlyWhileConnected() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartApp.names(main);
		// Taken so the test can confirm that the repeated request leaves no extra thread running.
		int threads = Thread.activeCount();
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Two paths means the first load plus one more request after the broadcast.
		StartApp.idleUntil(() -> paths.size() == 2);
		assertEquals(2, paths.size());
		assertEquals(threads, Thread.activeCount());

		// With no active network, Utils.CheckNet reports false; the half-second sleep leaves time
		// for any request to reach the server.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		assertEquals(2, paths.size());
	}

	@Test
	public void failuresReportNullButEmptyDataAnEmptyList() throws Exception {
		String noIcon = LINKS + APP.replace(",'icon_link':'i'", "") + "]}";
		replies.put(SPLASH, noIcon);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartApp.idleUntil(() -> !paths.isEmpty());

		String empty = LINKS + "]}";
		// The replies are: no icon_link, no privacy_link, an empty body with status 500, and empty
		// data. Only the empty-data reply is expected to give an empty list; the others should
		// report null.
		for (String reply : new String[] {noIcon, "{'ac_link':'a','data':[]}", "", empty}) {
			replies.put(SPLASH, reply);
			Listener listener = new Listener();
			new AppListJSONParser().SelectAllApps(listener, "splash1");
			StartApp.idleUntil(() -> listener.reported != null);
			// String.valueOf turns a null list into "null" and an empty one into "[]".
			assertEquals(reply, reply == empty ? "[]" : "null", listener.reported);
		}
		// By now the screen's own null answer has come in too.
		assertNull(main.getListAdapter());
	}

	static String cached(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	/** A Context that records, as text, what the parser reports to it. */
	static class Listener extends ContextWrapper implements AppListJSONParser.AppListListener {
		/**
		 * Stays null until the parser calls back, which is what idleUntil waits for.
		 */
		String reported;

		Listener() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void OnAppListReceived(ArrayList<AppList> appList) {
			reported = String.valueOf(appList);
		}

		@Override
		public void OnAppListReceivedExit(ArrayList<AppList> appList) {
		}
	}

}
