/*
 * Stand-in for the ad service's AdListener, with only what this app calls: it is told when an ad
 * has loaded. No ad service is reached.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
