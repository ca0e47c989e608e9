/*
 * Starts the StartApp SDK in Application.onCreate, which runs before any activity when this class
 * is the app's Application.
 */
package com.pelvivik.pdfreader.activity;

import android.app.Application;

import com.startapp.android.publish.StartAppSDK;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate(); 
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
	}


}
