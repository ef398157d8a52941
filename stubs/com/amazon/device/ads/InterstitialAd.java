// Stand-in for the Amazon Mobile Ads SDK: only what this app calls. No ad network is reached.
// Every request fails; showAd shows nothing.
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private DefaultAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(DefaultAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.failLater(this);
	}

	public void loadAd(AdTargetingOptions options) {
		listener.failLater(this);
	}

	public void showAd() {
	}
}
