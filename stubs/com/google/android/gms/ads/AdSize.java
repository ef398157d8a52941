// Stand-in for the Google Mobile Ads SDK (AdMob): only what this app calls. No ad network is reached.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
