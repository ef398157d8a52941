/*
 * Builds each list activity under Robolectric and checks where its ad banners sit and what their
 * listeners log, under tags read from string resources. The AdView shown here fails every request
 * with the network error code. AdLayout fails every request through failLater, and Banner3D
 * reports no ad once attached. So in the activity tests only failures reach the log. One test
 * calls the AdMob listener directly, so each error code's text and the success message are checked
 * without any banner.
 */
package com.calteren.whitemagicspells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.banner3d.Banner3D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The banners on both lists and what their listeners log, as an offline network answers them. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	/**
	 * The two activities each banner test repeats over; both must place their banners by the same
	 * ids in the RelativeLayout linear_layout_main.
	 */
	private static final List<Class<? extends Activity>> LISTS = Arrays.asList(MainActivity.class,
			MoneyActivity.class);

	@Test
	public void adMobBannerAtTopLogsItsFailure() {
		for (Class<? extends Activity> type : LISTS) {
			// Clears the log for each activity, so the second pass does not also see the first
			// activity's messages.
			ShadowLog.clear();
			Activity activity = Robolectric.buildActivity(type).setup().get();
			assertPlaced(activity.findViewById(R.id.admob_banner), AdView.class,
					RelativeLayout.ALIGN_PARENT_TOP);
			// AdView.loadAd posts onAdFailedToLoad with ERROR_CODE_NETWORK_ERROR, which the
			// listener must log exactly once as "network Error".
			assertEquals(Arrays.asList("network Error"), logged(R.string.admob_error));
		}
	}

	@Test
	public void adMobListenerLogsTheWordsForEachCodeAndALoad() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
		// Listeners built as inner instances of live activities and called by hand, so each code's
		// text is checked apart from any AdView.
		for (AdListener listener : new AdListener[] { main.new AdMobBannerListener(),
				money.new AdMobBannerListener() }) {
			ShadowLog.clear();
			// Codes 0 to 3 in turn, then 42, which matches none of them and must fall through to
			// "unknown error"; the expected list keeps this order.
			for (int code : new int[] { AdRequest.ERROR_CODE_INTERNAL_ERROR,
					AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR,
					AdRequest.ERROR_CODE_NO_FILL, 42 }) {
				listener.onAdFailedToLoad(code);
			}
			listener.onAdLoaded();
			assertEquals(Arrays.asList("internal error", "invalid request", "network Error",
					"no fill", "unknown error"), logged(R.string.admob_error));
			assertEquals(Arrays.asList(RuntimeEnvironment.getApplication().getString(
					R.string.admob_success_message)), logged(R.string.admob_success));
		}
	}

	@Test
	public void amazonFailureAddsStartAppBannerAtBottom() {
		for (Class<? extends Activity> type : LISTS) {
			ShadowLog.clear();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type)
					.setup();
			Activity activity = controller.get();
			// AdLayout answers with a posted failure, and the test expects it logged once,
			// followed by a Banner3D added at the bottom.
			assertPlaced(activity.findViewById(R.id.amazon_banner), AdLayout.class,
					RelativeLayout.ALIGN_PARENT_TOP);
			assertEquals(1, logged(R.string.amazon_error).size());
			assertPlaced(activity.findViewById(R.id.startapp_banner), Banner3D.class,
					RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Banner3D posts onFailedToReceiveAd when attached to a window, so one startapp_error
			// entry also shows the new banner was attached.
			assertEquals(1, logged(R.string.startapp_error).size());
			controller.pause().stop().destroy();
		}
	}

	/**
	 * A banner whose layout params are not RelativeLayout.LayoutParams throws ClassCastException
	 * here instead of failing an assert.
	 */
	private static void assertPlaced(View banner, Class<? extends View> type, int rule) {
		assertTrue(type.isInstance(banner));
		assertEquals(R.id.linear_layout_main, ((View) banner.getParent()).getId());
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(rule));
	}

	/**
	 * Returns the messages logged under the tag whose text is this string resource, in logging
	 * order, or an empty list if there are none.
	 */
	private static List<String> logged(int tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RuntimeEnvironment.getApplication()
				.getString(tag))) {
			messages.add(item.msg);
		}
		return messages;
	}
}
