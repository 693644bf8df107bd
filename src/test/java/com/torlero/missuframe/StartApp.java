package com.torlero.missuframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.os.Looper;

import com.torlero.missuframe.activities.BackActivity;
import com.torlero.missuframe.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part of the start: prints each screen's list, pressing back between. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("MainActivity: " + names(main));
		main.onBackPressed();
		// BackActivity is built from the intent that MainActivity started.
		System.out.println("BackActivity: " + names(Robolectric.buildActivity(BackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()));
	}

	/** The names that the screen lists, once an answer has come. */
	static List<String> names(ListActivity screen) throws InterruptedException {
		// The adapter is set only after a non-null answer, so a non-null adapter means the list
		// has arrived.
		idleUntil(() -> screen.getListAdapter() != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < screen.getListView().getCount(); i++) {
			names.add((String) screen.getListView().getItemAtPosition(i));
		}
		return names;
	}

	/** Runs the main looper, where Volley answers, until done holds, 10 s at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 20 ms. On timeout it returns with done still false, and the
		// caller's assertion fails.
		for (int waited = 0; !done.getAsBoolean() && waited < 10000; waited += 20) {
			Thread.sleep(20);
			// Idling runs the callbacks posted to the main looper; without it no answer is ever
			// delivered.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

}
