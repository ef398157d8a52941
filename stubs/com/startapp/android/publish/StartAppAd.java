// Stand-in for the StartApp SDK: only what this app calls. No ad network is reached.
// Showing shows nothing; loading and the lifecycle calls do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	// Built in a field initialiser, before the activity has a context, so it does not use it.
	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
