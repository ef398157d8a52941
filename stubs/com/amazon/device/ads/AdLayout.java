// Stand-in for the Amazon Mobile Ads SDK: only what this app calls. No ad network is reached.
// Every banner request fails; nothing is shown, and destroy does nothing.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {

	private DefaultAdListener listener;

	public AdLayout(Context context) {
		super(context);
	}

	public void setTimeout(int timeout) {
	}

	public void setListener(DefaultAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdTargetingOptions options) {
		listener.failLater(this);
	}

	public void destroy() {
	}
}
