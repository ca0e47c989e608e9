/*
 * Stand-in for Google Play services' interstitial ad, which Maven Central does not serve: a plain
 * stand-in that lets the app's code run. Nothing loads, so it is never loaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

}
