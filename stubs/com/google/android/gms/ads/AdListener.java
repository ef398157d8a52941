// Stand-in for the Google Mobile Ads SDK (AdMob): only what this app calls. No ad network is reached.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
