/*
 * Holds the app's ads in static fields shared across the process. loadAd builds and starts loading
 * an AdMob interstitial and a StartApp ad from one Context. showAd and show_StartApp later display
 * each ad only once it has finished loading. Every exception in these calls is printed and
 * swallowed, so callers get no error.
 */
package com.pelvivik.pdfreader.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class AdManager {



	private static InterstitialAd full_screen_ad;
	private static AdRequest adRequest;
	private static StartAppAd startAppAd;
	public static void  loadAd(Context context){
		try {
			full_screen_ad = new InterstitialAd(context);
			adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
			full_screen_ad.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
			full_screen_ad.loadAd(adRequest);


			startAppAd = new StartAppAd(context);
			startAppAd.loadAd();

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void showAd(){
		try {
			// Before loadAd has run, full_screen_ad is null, and the exception this throws is
			// caught below.
			if (full_screen_ad.isLoaded()) {
				full_screen_ad.show();
 			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public static void show_StartApp(){
		try {
			if (startAppAd != null && startAppAd.isReady()) {
				startAppAd.showAd();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}




}
