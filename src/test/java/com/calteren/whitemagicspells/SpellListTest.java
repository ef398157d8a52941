/*
 * Checks both list activities against string resources. Each row's title must appear in order, and
 * each click must start ResultActivity with that spell's title, materials and steps and finish the
 * list. It also checks the manifest's launcher entries and the empty spell screen. Each row of
 * MAIN_SPELLS and MONEY_SPELLS holds string ids in the order of TEXTS, so column i is compared
 * with view TEXTS[i].
 */
package com.calteren.whitemagicspells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two spell lists, a pick on each, and the spell screen that the pick starts. */
@RunWith(RobolectricTestRunner.class)
public class SpellListTest {

	/**
	 * MainActivity's rows top to bottom; column 0 is the title shown in the list, while columns 1
	 * and 2 appear only on the spell screen.
	 */
	private static final int[][] MAIN_SPELLS = {
			{ R.string.hechizo1, R.string.material1, R.string.procedimiento1 },
			{ R.string.hechizo2, R.string.material2, R.string.procedimiento2 },
			{ R.string.hechizo3, R.string.material3, R.string.procedimiento3 },
			{ R.string.hechizo4, R.string.material4, R.string.procedimiento4 } };

	/**
	 * MoneyActivity's list uses hechizo9 to hechizo12, with the same columns.
	 */
	private static final int[][] MONEY_SPELLS = {
			{ R.string.hechizo9, R.string.material9, R.string.procedimiento9 },
			{ R.string.hechizo10, R.string.material10, R.string.procedimiento10 },
			{ R.string.hechizo11, R.string.material11, R.string.procedimiento11 },
			{ R.string.hechizo12, R.string.material12, R.string.procedimiento12 } };

	/** The spell screen's title, materials and steps, in the order of each row above. */
	private static final int[] TEXTS = { R.id.titulo, R.id.material, R.id.procedimiento };

	@Test
	public void mainListShowsItsSpellsInOrder() {
		assertList(MainActivity.class, MAIN_SPELLS);
	}

	@Test
	public void moneyListShowsItsSpellsInOrder() {
		assertList(MoneyActivity.class, MONEY_SPELLS);
	}

	@Test
	public void bothListsAreLauncherEntriesWithTheirOwnLabels() {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		List<String> entries = new ArrayList<String>();
		// Robolectric resolves MAIN plus LAUNCHER from the app's manifest; each entry is recorded
		// as name=label, so a wrong label fails like a missing entry.
		for (ResolveInfo entry : packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
			entries.add(entry.activityInfo.name + "=" + entry.loadLabel(packageManager));
		}
		// The message lists every entry found, so a failure shows what the manifest offered.
		assertTrue(entries.toString(), entries.contains(MainActivity.class.getName() + "="
				+ string(R.string.app_name)));
		assertTrue(entries.toString(), entries.contains(MoneyActivity.class.getName() + "="
				+ string(R.string.money_name)));
	}

	@Test
	public void mainPickShowsThatSpellAndClosesTheList() {
		assertPicks(MainActivity.class, MAIN_SPELLS);
	}

	@Test
	public void moneyPickShowsThatSpellAndClosesTheList() {
		assertPicks(MoneyActivity.class, MONEY_SPELLS);
	}

	@Test
	public void spellScreenWithoutExtrasShowsEmptyTexts() {
		// Without extras getStringExtra gives null, and TextView.setText(null) shows an empty
		// text, so each view reads "".
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		for (int id : TEXTS) {
			assertEquals("", ((TextView) result.findViewById(id)).getText().toString());
		}
	}

	private static void assertList(Class<? extends Activity> type, int[][] spells) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		ListView listView = activity.findViewById(R.id.listView1);
		// The list must sit directly in linear_layout_main, the RelativeLayout that also holds the
		// banners.
		assertTrue(listView.getParent() instanceof RelativeLayout);
		assertEquals(R.id.linear_layout_main, ((RelativeLayout) listView.getParent()).getId());
		// Counts must match first, so an extra or missing spell fails before titles are compared.
		assertEquals(spells.length, listView.getCount());
		for (int row = 0; row < spells.length; row++) {
			assertEquals(string(spells[row][0]), listView.getItemAtPosition(row));
		}
	}

	private static void assertPicks(Class<? extends Activity> type, int[][] spells) {
		for (int row = 0; row < spells.length; row++) {
			// A fresh activity for every row, because a click finishes the list it came from.
			Activity activity = Robolectric.buildActivity(type).setup().get();
			shadowOf((ListView) activity.findViewById(R.id.listView1)).performItemClick(row);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
			// isFinishing is true only if the list called finish after starting the spell screen.
			assertTrue(activity.isFinishing());
			// Feeding the recorded intent into a new ResultActivity checks that the extra keys the
			// list writes are the ones ResultActivity reads; for row 0 of MAIN_SPELLS the three
			// views must show hechizo1, material1 and procedimiento1.
			ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup()
					.get();
			for (int i = 0; i < TEXTS.length; i++) {
				assertEquals(string(spells[row][i]),
						((TextView) result.findViewById(TEXTS[i])).getText().toString());
			}
		}
	}

	/**
	 * Resolves a string resource through the Robolectric application, the same way the activities
	 * read it.
	 */
	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
