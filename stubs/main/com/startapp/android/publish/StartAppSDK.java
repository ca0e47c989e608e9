/*
 * Stand-in for StartApp's ad SDK, which no public registry serves: a plain stand-in that lets the
 * app's code run. It loads and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean enabled) {
	}

}
