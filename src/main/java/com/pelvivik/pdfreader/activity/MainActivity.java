/*
 * Starts ad loading, asks to write external storage, and on a fresh start puts a
 * CreateNewPdfFragment in the window's content area.
 */
package com.pelvivik.pdfreader.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelvivik.pdfreader.fragment.CreateNewPdfFragment;
import com.pelvivik.pdfreader.util.AdManager;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the ads before the fragment calls AdManager.show_StartApp.
		AdManager.loadAd(this);
		// The fragment writes its PDFs to external storage.
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The answer comes later; onCreate does not wait for it.
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CreateNewPdfFragment())
					.commit();
		}
	}

}
