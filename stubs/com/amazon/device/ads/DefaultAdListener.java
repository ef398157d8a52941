// Stand-in for the Amazon Mobile Ads SDK: only what this app calls. No ad network is reached.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DefaultAdListener {

	public void onAdLoaded(Ad ad, AdProperties adProperties) {
	}

	public void onAdFailedToLoad(Ad ad, AdError error) {
	}

	public void onAdExpanded(Ad ad) {
	}

	public void onAdCollapsed(Ad ad) {
	}

	/** Answers a request as an offline network does: a failure, later, from the main thread's queue. */
	void failLater(final Ad ad) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onAdFailedToLoad(ad, new AdError("No network connection"));
			}
		});
	}
}
