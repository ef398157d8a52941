/*
 * Runs one activity under Robolectric from the command line, printing its view tree and, through
 * ShadowLog, every log call to standard out. The activity class comes from the activity property,
 * or MainActivity when it is unset. When pick is set, that list row is clicked, and the activity
 * the click started is built from the recorded intent and printed the same way.
 */
package com.calteren.whitemagicspells;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: starts -Dactivity (MainActivity by default) as Android does, prints its texts
 * and the log, and with -Dpick=N taps row N and starts the screen the app asked for. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Sends every Log call to standard out, so the banner listeners' messages appear among the
		// printed texts.
		ShadowLog.stream = System.out;
		String app = Launch.class.getPackage().getName();
		Activity activity = show(new Intent().setClassName(app,
				app + "." + System.getProperty("activity", "MainActivity")));
		String pick = System.getProperty("pick");
		if (pick != null) {
			System.out.println("> tap row " + pick);
			ListView listView = activity.findViewById(R.id.listView1);
			// Integer.parseInt throws NumberFormatException for a pick that is not a whole number.
			shadowOf(listView).performItemClick(Integer.parseInt(pick));
			// If the click started nothing, getNextStartedActivity gives null and show fails on
			// intent.getComponent().
			show(shadowOf(activity).getNextStartedActivity());
		}
	}

	private static Activity show(Intent intent) throws Exception {
		// The class is loaded by name from the intent's component; asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Building with the intent makes getIntent return it, so extras reach the activity as in a
		// real start.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	/**
	 * Depth first; ListView is tested before ViewGroup because it is one, and its rows are printed
	 * from the adapter by index.
	 */
	private static void print(View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println("  [" + i + "] " + list.getItemAtPosition(i));
			}
		} else if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
