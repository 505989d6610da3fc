/*
 * Stand-in for the ad service's InterstitialAd, with only what this app calls, and no network:
 * loadAd posts to the main looper that the ad has loaded, isLoaded is then true and the listener
 * set by then is told; show uses the loaded ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {
	private final Handler handler;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	/* Every unit id is served alike. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// This stub only clears the flag and opens no ad screen, unlike the real class, which
		// displays the interstitial full screen.
		loaded = false;
	}
}
