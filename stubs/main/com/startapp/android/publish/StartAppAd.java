/*
 * Stand-in for StartApp's interstitial ad, which no public registry serves: a plain stand-in that
 * lets the app's code run. Nothing loads, so it is never ready and shows nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean isReady() {
		return false;
	}

	public void showAd() {
	}

}
