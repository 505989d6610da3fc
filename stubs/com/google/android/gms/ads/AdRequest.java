/*
 * Stand-in for the ad service's AdRequest, with only what this app calls: a request made by
 * Builder().build(). It carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
