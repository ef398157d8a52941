// Stand-in for the StartApp SDK: only what this app calls. No ad network is reached.
// Once on screen, the banner reports that it received no ad, from the main thread's queue.
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.banner.BannerListener;

public class Banner3D extends View {

	private BannerListener bannerListener;

	public Banner3D(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				bannerListener.onFailedToReceiveAd(Banner3D.this);
			}
		});
	}
}
